/*
 * Turns a button's enum choices (width, style, type, size, content, disabled flag) into plain
 * values that are kept in mutable fields and read back through getters: layout sizes, gravity,
 * paddings, visibilities, colours and resource ids. The enum-driven methods setWidth, setDisable,
 * setStyle, setSize and setContent each write some fields through the public setters and leave the
 * rest untouched, so skipped fields keep whatever an earlier call left. setStyle and setDisable
 * write the same colour fields, so setDisable must run after setStyle or its disabled colours are
 * overwritten. Some int fields hold resolved colour values, others raw resource ids.
 */
package com.jaldezo.qris.sdk.internal.helpers;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.enums.ButtonContent;
import com.jaldezo.qris.sdk.internal.enums.ButtonSize;
import com.jaldezo.qris.sdk.internal.enums.ButtonStyle;
import com.jaldezo.qris.sdk.internal.enums.ButtonType;
import com.jaldezo.qris.sdk.internal.enums.ButtonWidth;

import org.jetbrains.annotations.NotNull;

/**
 * Every field has a getter and a setter, and the enum-driven methods write through those setters
 * rather than the fields. The class and its methods are final, so this behaviour cannot be changed
 * by subclassing.
 */
public final class ButtonHelper {
    /**
     * Starts true in the constructor; besides its setter, only setDisable changes it.
     */
    private boolean btnLayoutIsEnable;
    /**
     * Left icon insets. They start at 0 and only setContent writes them: ICON zeroes all four,
     * TRAILING_AND_LEADING zeroes left and right, and the other content values leave them as they
     * were.
     */
    private int leftIconPaddingTop,leftIconPaddingRight, leftIconPaddingBottom, leftIconPaddingLeft;
    /**
     * Label insets. setContent zeroes top and bottom on every call and sets left and right to 0 or
     * 8 depending on content, except for ICON, which leaves left and right from the previous call.
     */
    private int labelPaddingTop,labelPaddingRight, labelPaddingBottom, labelPaddingLeft;
    /**
     * Outer button size as ViewGroup.LayoutParams values (WRAP_CONTENT or MATCH_PARENT),
     * defaulting to WRAP_CONTENT.
     */
    private int btnLayoutWidth, btnLayoutHeight;
    /**
     * Holds a resource id, not a colour value: setStyle stores drawable ids (ripple backgrounds or
     * a transparent background), and the LIGHT branch of setDisable stores a colour resource id,
     * so the reader must resolve it as a resource. It is 0 until one of them runs.
     */
    private int btnLayoutColor;
    /**
     * Outer button padding as the raw ints chosen by setSize; no unit conversion happens in this
     * class.
     */
    private int btnPaddingTop, btnPaddingRight, btnPaddingBottom, btnPaddingLeft;
    /**
     * Hold View visibility constants (View.VISIBLE or View.GONE). Unset, they are 0, which equals
     * View.VISIBLE, so a fresh helper reports the label and both icons as visible.
     */
    private int modeLabelVisibility, modeLeftIconVisibility, modeRightIconVisibility;
    /**
     * The text colour is a resolved colour int from ContextCompat.getColor, while the font is a
     * style resource id (R.style.H6, H7 or H8) chosen by setSize.
     */
    private int labelButtonTextColor,labelButtonFont;
    /**
     * Resolved colour ints for the left and right icons. setStyle and the OUTLINE, NUDE and LINK
     * branches of setDisable give them the label's colour, while disabling FILLED or TERTIARY
     * recolours only the label.
     */
    private int leftColor, rightColor;
    /**
     * Size of the right-side layout, defaulting to WRAP_CONTENT. setWidth widens it to
     * MATCH_PARENT only for a full-width FILLED, NUDE or OUTLINE button whose content is not
     * LEADING, TEXT or ICON.
     */
    private int btnLayoutRightWidth, btnLayoutRightHeight;
    /**
     * Gravity flags from android.view.Gravity. It stays 0 until setWidth chooses CENTER or
     * CENTER_VERTICAL, and the full-width trailing-content branch of setWidth leaves it unchanged.
     */
    private int btnLayoutGravity;
    /**
     * Despite the name, this stores a drawable resource id (one of the progress_bar_button_*
     * drawables) set by setStyle, not a colour.
     */
    private int progressBarBtnColor;
    /**
     * A separate padding set that only its own setters write; none of the enum-driven methods
     * touch it, so it stays 0 unless set directly.
     */
    private int btnFitPaddingTop, btnFitPaddingLeft, btnFitPaddingRight,btnFitPaddingBottom;

    /**
     * Only the enabled flag and the four layout dimensions get explicit defaults. Every other int
     * field starts at 0, which is View.VISIBLE for the visibility fields and is not a valid
     * resource id for the resource-id fields.
     */
    public ButtonHelper() {
        btnLayoutIsEnable = true;
        btnLayoutWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        btnLayoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        btnLayoutRightWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        btnLayoutRightHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Returns the drawable id picked by setStyle, or 0 before setStyle has run.
     */
    public final int getProgressBarBtnColor() {
        return progressBarBtnColor;
    }

    public final void setProgressBarBtnColor(int progressBarBtnColor) {
        this.progressBarBtnColor = progressBarBtnColor;
    }

    /**
     * None of the methods in this class read or write the fit paddings; they pass through to
     * whoever calls these accessors.
     */
    public final int getBtnFitPaddingTop() {
        return btnFitPaddingTop;
    }

    public final void setBtnFitPaddingTop(int btnFitPaddingTop) {
        this.btnFitPaddingTop = btnFitPaddingTop;
    }

    public final int getBtnFitPaddingLeft() {
        return btnFitPaddingLeft;
    }

    public final void setBtnFitPaddingLeft(int btnFitPaddingLeft) {
        this.btnFitPaddingLeft = btnFitPaddingLeft;
    }

    public final int getBtnFitPaddingRight() {
        return btnFitPaddingRight;
    }

    public final void setBtnFitPaddingRight(int btnFitPaddingRight) {
        this.btnFitPaddingRight = btnFitPaddingRight;
    }

    public final int getBtnFitPaddingBottom() {
        return btnFitPaddingBottom;
    }

    public final void setBtnFitPaddingBottom(int btnFitPaddingBottom) {
        this.btnFitPaddingBottom = btnFitPaddingBottom;
    }



    /**
     * Returns 0 if setWidth has never run, or if every call so far took only the full-width
     * trailing-content branch.
     */
    public final int getBtnLayoutGravity() {
        return btnLayoutGravity;
    }

    public final void setBtnLayoutGravity(int btnLayoutGravity) {
        this.btnLayoutGravity = btnLayoutGravity;
    }



    /**
     * Returns the style resource id chosen by setSize, or 0 before setSize runs.
     */
    public final int getLabelButtonFont() {
        return labelButtonFont;
    }

    public final void setLabelButtonFont(int labelButtonFont) {
        this.labelButtonFont = labelButtonFont;
    }

    /**
     * Defaults to WRAP_CONTENT from the constructor, so it is a valid LayoutParams value even if
     * setWidth never runs.
     */
    public final int getBtnLayoutRightWidth() {
        return btnLayoutRightWidth;
    }

    public final void setBtnLayoutRightWidth(int btnLayoutRightWidth) {
        this.btnLayoutRightWidth = btnLayoutRightWidth;
    }

    public final int getBtnLayoutRightHeight() {
        return btnLayoutRightHeight;
    }

    public final void setBtnLayoutRightHeight(int btnLayoutRightHeight) {
        this.btnLayoutRightHeight = btnLayoutRightHeight;
    }

    public final int getLeftColor() {
        return leftColor;
    }

    public final void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
    }

    public final int getRightColor() {
        return rightColor;
    }

    public final void setRightColor(int rightColor) {
        this.rightColor = rightColor;
    }


    public final int getLabelButtonTextColor() {
        return labelButtonTextColor;
    }

    /**
     * Takes a resolved colour int, so callers must pass the result of ContextCompat.getColor and
     * not an R.color id.
     */
    public final void setLabelButtonTextColor(int labelButtonTextColor) {
        this.labelButtonTextColor = labelButtonTextColor;
    }


    /**
     * Returns View.VISIBLE (0) by default; only the TEXT and ICON cases of setContent change it.
     */
    public final int getModeLabelVisibility() {
        return modeLabelVisibility;
    }

    public final void setModeLabelVisibility(int modeLabelVisibility) {
        this.modeLabelVisibility = modeLabelVisibility;
    }

    public final int getModeLeftIconVisibility() {
        return modeLeftIconVisibility;
    }

    public final void setModeLeftIconVisibility(int modeLeftIconVisibility) {
        this.modeLeftIconVisibility = modeLeftIconVisibility;
    }

    public final int getModeRightIconVisibility() {
        return modeRightIconVisibility;
    }

    public final void setModeRightIconVisibility(int modeRightIconVisibility) {
        this.modeRightIconVisibility = modeRightIconVisibility;
    }


    public final int getBtnPaddingBottom() {
        return btnPaddingBottom;
    }

    public final void setBtnPaddingBottom(int btnPaddingBottom) {
        this.btnPaddingBottom = btnPaddingBottom;
    }

    public final int getBtnPaddingLeft() {
        return btnPaddingLeft;
    }

    public final void setBtnPaddingLeft(int btnPaddingLeft) {
        this.btnPaddingLeft = btnPaddingLeft;
    }

    public final int getBtnPaddingRight() {
        return btnPaddingRight;
    }

    public final void setBtnPaddingRight(int btnPaddingRight) {
        this.btnPaddingRight = btnPaddingRight;
    }

    public final int getBtnPaddingTop() {
        return btnPaddingTop;
    }

    public final void setBtnPaddingTop(int btnPaddingTop) {
        this.btnPaddingTop = btnPaddingTop;
    }


    /**
     * The returned id may be a drawable id or a colour id, depending on whether setStyle or the
     * LIGHT branch of setDisable wrote it last.
     */
    public final int getBtnLayoutColor() {
        return btnLayoutColor;
    }

    /**
     * Takes a resource id, unlike setLabelButtonTextColor, which takes a resolved colour.
     */
    public final void setBtnLayoutColor(int btnLayoutColor) {
        this.btnLayoutColor = btnLayoutColor;
    }

    public final boolean getBtnLayoutIsEnable() {
        return btnLayoutIsEnable;
    }

    public final void setBtnLayoutIsEnable(boolean btnLayoutIsEnable) {
        this.btnLayoutIsEnable = btnLayoutIsEnable;
    }


    public final int getBtnLayoutWidth() {
        return btnLayoutWidth;
    }

    public final void setBtnLayoutWidth(int btnLayoutWidth) {
        this.btnLayoutWidth = btnLayoutWidth;
    }

    public final int getBtnLayoutHeight() {
        return btnLayoutHeight;
    }

    public final void setBtnLayoutHeight(int btnLayoutHeight) {
        this.btnLayoutHeight = btnLayoutHeight;
    }

    public final int getLabelPaddingBottom() {
        return labelPaddingBottom;
    }

    public final void setLabelPaddingBottom(int labelPaddingBottom) {
        this.labelPaddingBottom = labelPaddingBottom;
    }

    public final int getLabelPaddingLeft() {
        return labelPaddingLeft;
    }

    public final void setLabelPaddingLeft(int labelPaddingLeft) {
        this.labelPaddingLeft = labelPaddingLeft;
    }

    public final int getLabelPaddingRight() {
        return labelPaddingRight;
    }

    public final void setLabelPaddingRight(int labelPaddingRight) {
        this.labelPaddingRight = labelPaddingRight;
    }

    /**
     * Always 0 after any setContent call, since setContent zeroes it before switching on content.
     */
    public final int getLabelPaddingTop() {
        return labelPaddingTop;
    }

    public final void setLabelPaddingTop(int labelPaddingTop) {
        this.labelPaddingTop = labelPaddingTop;
    }


    public final int getLeftIconPaddingBottom() {
        return leftIconPaddingBottom;
    }

    public final void setLeftIconPaddingBottom(int leftIconPaddingBottom) {
        this.leftIconPaddingBottom = leftIconPaddingBottom;
    }

    public final int getLeftIconPaddingLeft() {
        return leftIconPaddingLeft;
    }

    public final void setLeftIconPaddingLeft(int leftIconPaddingLeft) {
        this.leftIconPaddingLeft = leftIconPaddingLeft;
    }

    public final int getLeftIconPaddingRight() {
        return leftIconPaddingRight;
    }

    public final void setLeftIconPaddingRight(int leftIconPaddingRight) {
        this.leftIconPaddingRight = leftIconPaddingRight;
    }

    /**
     * Changed only by the ICON case of setContent, which sets it to 0.
     */
    public final int getLeftIconPaddingTop() {
        return leftIconPaddingTop;
    }

    public final void setLeftIconPaddingTop(int leftIconPaddingTop) {
        this.leftIconPaddingTop = leftIconPaddingTop;
    }



    /**
     * Sets the outer and right-layout sizes and the gravity from the width choice; content and
     * style matter only for MATCH_PARENT. Example: (MATCH_PARENT, TRAILING, OUTLINE) gives width
     * MATCH_PARENT, height WRAP_CONTENT, a right layout of MATCH_PARENT by WRAP_CONTENT, and
     * untouched gravity. (MATCH_PARENT, TEXT, LINK) takes the else branch and stays WRAP_CONTENT
     * with CENTER_VERTICAL.
     */
    public final void setWidth(@NotNull ButtonWidth widths, @NotNull ButtonContent content, @NotNull ButtonStyle style) {
        switch (widths) {
            // Resets all four sizes, so it undoes an earlier MATCH_PARENT call, including a
            // widened right layout.
            case WRAP_CONTENT -> {
                setBtnLayoutWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                setBtnLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                setBtnLayoutRightWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                setBtnLayoutRightHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                setBtnLayoutGravity(Gravity.CENTER_VERTICAL);
            }
            case MATCH_PARENT -> {
                // Only these three styles may stretch; any other style, TERTIARY and LINK among
                // them, takes the else branch and stays wrap-content.
                if (style == ButtonStyle.FILLED || (style == ButtonStyle.NUDE) || (style == ButtonStyle.OUTLINE)) {
                    setBtnLayoutWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    setBtnLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    // With no trailing part, centring the content is enough. Right-layout sizes
                    // are not reset here, so a right layout widened by an earlier call stays
                    // MATCH_PARENT.
                    if ((content == ButtonContent.LEADING) || (content == ButtonContent.TEXT) || (content == ButtonContent.ICON)) {
                        setBtnLayoutGravity(Gravity.CENTER);
                    } else {
                        // Other content values, such as TRAILING and TRAILING_AND_LEADING, stretch
                        // the right layout to fill the width instead of setting gravity, so
                        // gravity keeps its previous value.
                        setBtnLayoutRightWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        setBtnLayoutRightHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    }

                } else {
                    // Right-layout sizes are left as they were in this branch as well.
                    setBtnLayoutWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    setBtnLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    setBtnLayoutGravity(Gravity.CENTER_VERTICAL);
                }
            }
        }
    }

    /**
     * Switches the enabled flag and recolours for the disabled or enabled look. It writes over the
     * colours setStyle chose without reading them, so it must be called after setStyle.
     * Re-enabling restores colours only for OUTLINE, NUDE and LINK. Colours set while disabling
     * FILLED or TERTIARY, and the LIGHT layout colour, remain until setStyle runs again.
     */
    public final void setDisable(boolean disable, @NotNull ButtonStyle style, @NotNull ButtonType type, @NotNull Context context){
        if (disable) {
            setBtnLayoutIsEnable(false);
            // For these two styles only the label turns gray_50; icon colours, background and
            // progress drawable keep their setStyle values.
            if ((style == ButtonStyle.FILLED || style == ButtonStyle.TERTIARY)) {
                setLabelButtonTextColor(ContextCompat.getColor(context, R.color.gray_50));
            }
            // These styles mark the disabled state by switching the label and both icons to the
            // 100 shade of the type's colour; PRIMARY_WHITE and LIGHT use gray_400 and gray_300
            // instead.
            if ((style == ButtonStyle.OUTLINE || style == ButtonStyle.NUDE || style == ButtonStyle.LINK)) {
                switch (type) {
                    case PRIMARY -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.blue_100));
                        setLeftColor(ContextCompat.getColor(context, R.color.blue_100));
                        setRightColor(ContextCompat.getColor(context, R.color.blue_100));
                    }
                    case DANGER -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.red_100));
                        setLeftColor(ContextCompat.getColor(context, R.color.red_100));
                        setRightColor(ContextCompat.getColor(context, R.color.red_100));
                    }
                    case WARNING -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.orange_brand_100));
                        setLeftColor(ContextCompat.getColor(context, R.color.orange_brand_100));
                        setRightColor(ContextCompat.getColor(context, R.color.orange_brand_100));
                    }
                    case SUCCESS -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.green_100));
                        setLeftColor(ContextCompat.getColor(context, R.color.green_100));
                        setRightColor(ContextCompat.getColor(context, R.color.green_100));
                    }
                    case PRIMARY_WHITE -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.gray_400));
                        setLeftColor(ContextCompat.getColor(context, R.color.gray_400));
                        setRightColor(ContextCompat.getColor(context, R.color.gray_400));
                    }
                    case INFO -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.cyan_100));
                        setLeftColor(ContextCompat.getColor(context, R.color.cyan_100));
                        setRightColor(ContextCompat.getColor(context, R.color.cyan_100));
                    }
                    case LIGHT -> {
                        // LIGHT is the only type whose disabled state also replaces
                        // btnLayoutColor, here with the gray_300 colour resource.
                        setBtnLayoutColor(R.color.gray_300);
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.gray_300));
                        setLeftColor(ContextCompat.getColor(context, R.color.gray_300));
                        setRightColor(ContextCompat.getColor(context, R.color.gray_300));
                    }
                }
            }
        } else {
            // FILLED and TERTIARY match neither check below, so a label recoloured to gray_50 by
            // an earlier disable keeps that colour here.
            setBtnLayoutIsEnable(true);
            // Restores the same 500-shade values setStyle gives these styles; for example, OUTLINE
            // with DANGER returns the label and icons to red_500.
            if ((style == ButtonStyle.OUTLINE || style == ButtonStyle.NUDE || style == ButtonStyle.LINK)) {
                switch (type) {
                    case PRIMARY -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.blue_500));
                        setLeftColor(ContextCompat.getColor(context, R.color.blue_500));
                        setRightColor(ContextCompat.getColor(context, R.color.blue_500));

                    }
                    case DANGER -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.red_500));
                        setLeftColor(ContextCompat.getColor(context, R.color.red_500));
                        setRightColor(ContextCompat.getColor(context, R.color.red_500));

                    }
                    case WARNING -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.orange_brand_500));
                        setLeftColor(ContextCompat.getColor(context, R.color.orange_brand_500));
                        setRightColor(ContextCompat.getColor(context, R.color.orange_brand_500));
                    }
                    case SUCCESS -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.green_500));
                        setLeftColor(ContextCompat.getColor(context, R.color.green_500));
                        setRightColor(ContextCompat.getColor(context, R.color.green_500));
                    }
                    case PRIMARY_WHITE -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.gray_50));
                        setLeftColor(ContextCompat.getColor(context, R.color.gray_50));
                        setRightColor(ContextCompat.getColor(context, R.color.gray_50));

                    }
                    case INFO -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.cyan_500));
                        setLeftColor(ContextCompat.getColor(context, R.color.cyan_500));
                        setRightColor(ContextCompat.getColor(context, R.color.cyan_500));
                    }
                    // Restores the gray_700 label and icon colours but not btnLayoutColor, which
                    // keeps the gray_300 colour id stored when the button was disabled.
                    case LIGHT -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.gray_700));
                        setLeftColor(ContextCompat.getColor(context, R.color.gray_700));
                        setRightColor(ContextCompat.getColor(context, R.color.gray_700));
                    }
                }
            }
        }
    }

    /**
     * Picks the background drawable, progress drawable, label colour and icon colours from style
     * and type. Colours are resolved immediately through ContextCompat.getColor with the given
     * context, while the two drawables are stored as resource ids. Each branch shown gives the
     * label and both icons the same colour. Example: (OUTLINE, DANGER) stores
     * ripple_outline_button_danger, progress_bar_button_danger, and red_500 for the label and
     * icons.
     */
    public final void setStyle(@NotNull ButtonStyle style, @NotNull Context context, @NotNull ButtonType type) {
        switch (style) {
            case FILLED -> {
                switch (type) {
                    // These five types share a gray_50 foreground and the
                    // progress_bar_button_white drawable; the inner switch then picks only the
                    // background ripple per type.
                    case PRIMARY, DANGER, WARNING, SUCCESS, INFO -> {
                        setProgressBarBtnColor(R.drawable.progress_bar_button_white);
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.gray_50));
                        setLeftColor(ContextCompat.getColor(context, R.color.gray_50));
                        setRightColor(ContextCompat.getColor(context, R.color.gray_50));
                        switch (type) {
                            case PRIMARY -> setBtnLayoutColor(R.drawable.ripple_fill_button_primary);
                            case DANGER -> setBtnLayoutColor(R.drawable.ripple_fill_button_danger);
                            case WARNING -> setBtnLayoutColor(R.drawable.ripple_fill_button_warning);
                            case SUCCESS -> setBtnLayoutColor(R.drawable.ripple_fill_button_success);
                            case INFO -> setBtnLayoutColor(R.drawable.ripple_fill_button_info);
                        }
                    }
                    // PRIMARY_WHITE and LIGHT set all five values themselves, with blue_500 and
                    // gray_700 foregrounds respectively.
                    case PRIMARY_WHITE -> {
                        setBtnLayoutColor(R.drawable.ripple_fill_button_primary_white);
                        setProgressBarBtnColor(R.drawable.progress_bar_button_primary);
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.blue_500));
                        setLeftColor(ContextCompat.getColor(context, R.color.blue_500));
                        setRightColor(ContextCompat.getColor(context, R.color.blue_500));
                    }
                    case LIGHT -> {
                        setBtnLayoutColor(R.drawable.ripple_fill_button_light);
                        setProgressBarBtnColor(R.drawable.progress_bar_button_light);
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.gray_700));
                        setLeftColor(ContextCompat.getColor(context, R.color.gray_700));
                        setRightColor(ContextCompat.getColor(context, R.color.gray_700));
                    }
                }

            }
            // Each type gets its own outline ripple and progress drawable, with the foreground in
            // the type's 500 shade (gray_50 for PRIMARY_WHITE, gray_700 for LIGHT).
            case OUTLINE -> {
                switch (type) {
                    case PRIMARY -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.blue_500));
                        setBtnLayoutColor(R.drawable.ripple_outline_button_primary);
                        setProgressBarBtnColor(R.drawable.progress_bar_button_primary);
                        setLeftColor(ContextCompat.getColor(context, R.color.blue_500));
                        setRightColor(ContextCompat.getColor(context, R.color.blue_500));
                    }
                    case DANGER -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.red_500));
                        setBtnLayoutColor(R.drawable.ripple_outline_button_danger);
                        setProgressBarBtnColor(R.drawable.progress_bar_button_danger);
                        setLeftColor(ContextCompat.getColor(context, R.color.red_500));
                        setRightColor(ContextCompat.getColor(context, R.color.red_500));
                    }
                    case WARNING -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.orange_brand_500));
                        setBtnLayoutColor(R.drawable.ripple_outline_button_warning);
                        setProgressBarBtnColor(R.drawable.progress_bar_button_warning);
                        setLeftColor(ContextCompat.getColor(context, R.color.orange_brand_500));
                        setRightColor(ContextCompat.getColor(context, R.color.orange_brand_500));
                    }
                    case SUCCESS -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.green_500));
                        setBtnLayoutColor(R.drawable.ripple_outline_button_success);
                        setProgressBarBtnColor(R.drawable.progress_bar_button_success);
                        setLeftColor(ContextCompat.getColor(context, R.color.green_500));
                        setRightColor(ContextCompat.getColor(context, R.color.green_500));
                    }
                    case PRIMARY_WHITE -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.gray_50));
                        setBtnLayoutColor(R.drawable.ripple_outline_button_primary_white);
                        setProgressBarBtnColor(R.drawable.progress_bar_button_white);
                        setLeftColor(ContextCompat.getColor(context, R.color.gray_50));
                        setRightColor(ContextCompat.getColor(context, R.color.gray_50));
                    }
                    case INFO -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.cyan_500));
                        setBtnLayoutColor(R.drawable.ripple_outline_button_info);
                        setProgressBarBtnColor(R.drawable.progress_bar_button_info);
                        setLeftColor(ContextCompat.getColor(context, R.color.cyan_500));
                        setRightColor(ContextCompat.getColor(context, R.color.cyan_500));
                    }
                    case LIGHT -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.gray_700));
                        setBtnLayoutColor(R.drawable.ripple_outline_button_light);
                        setProgressBarBtnColor(R.drawable.progress_bar_button_light);
                        setLeftColor(ContextCompat.getColor(context, R.color.gray_700));
                        setRightColor(ContextCompat.getColor(context, R.color.gray_700));
                    }
                }
            }
            // Same colour and progress-drawable scheme as OUTLINE, only with the tertiary ripple
            // drawables as backgrounds.
            case TERTIARY -> {
                switch (type) {
                    case PRIMARY -> {
                        setBtnLayoutColor(R.drawable.ripple_tertiary_button_primary);
                        setProgressBarBtnColor(R.drawable.progress_bar_button_primary);
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.blue_500));
                        setLeftColor(ContextCompat.getColor(context, R.color.blue_500));
                        setRightColor(ContextCompat.getColor(context, R.color.blue_500));
                    }
                    case DANGER -> {
                        setBtnLayoutColor(R.drawable.ripple_tertiary_button_danger);
                        setProgressBarBtnColor(R.drawable.progress_bar_button_danger);
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.red_500));
                        setLeftColor(ContextCompat.getColor(context, R.color.red_500));
                        setRightColor(ContextCompat.getColor(context, R.color.red_500));
                    }
                    case WARNING -> {
                        setBtnLayoutColor(R.drawable.ripple_tertiary_button_warning);
                        setProgressBarBtnColor(R.drawable.progress_bar_button_warning);
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.orange_brand_500));
                        setLeftColor(ContextCompat.getColor(context, R.color.orange_brand_500));
                        setRightColor(ContextCompat.getColor(context, R.color.orange_brand_500));
                    }
                    case SUCCESS -> {
                        setBtnLayoutColor(R.drawable.ripple_tertiary_button_success);
                        setProgressBarBtnColor(R.drawable.progress_bar_button_success);
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.green_500));
                        setLeftColor(ContextCompat.getColor(context, R.color.green_500));
                        setRightColor(ContextCompat.getColor(context, R.color.green_500));
                    }
                    case PRIMARY_WHITE -> {
                        setBtnLayoutColor(R.drawable.ripple_tertiary_button_primary_white);
                        setProgressBarBtnColor(R.drawable.progress_bar_button_white);
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.gray_50));
                        setLeftColor(ContextCompat.getColor(context, R.color.gray_50));
                        setRightColor(ContextCompat.getColor(context, R.color.gray_50));
                    }
                    case INFO -> {
                        setBtnLayoutColor(R.drawable.ripple_tertiary_button_info);
                        setProgressBarBtnColor(R.drawable.progress_bar_button_info);
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.cyan_500));
                        setLeftColor(ContextCompat.getColor(context, R.color.cyan_500));
                        setRightColor(ContextCompat.getColor(context, R.color.cyan_500));
                    }
                    case LIGHT -> {
                        setBtnLayoutColor(R.drawable.ripple_tertiary_button_light);
                        setProgressBarBtnColor(R.drawable.progress_bar_button_light);
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.gray_700));
                        setLeftColor(ContextCompat.getColor(context, R.color.gray_700));
                        setRightColor(ContextCompat.getColor(context, R.color.gray_700));
                    }
                }
            }
            // NUDE and LINK share this branch: the background is set once, before the type switch,
            // to the transparent drawable, so only colours and the progress drawable vary by type.
            // The two styles diverge only in setSize padding and in setWidth stretching.
            case NUDE, LINK -> {
                setBtnLayoutColor(R.drawable.transparent_background);
                switch (type) {
                    case PRIMARY -> {
                        setLeftColor(ContextCompat.getColor(context, R.color.blue_500));
                        setRightColor(ContextCompat.getColor(context, R.color.blue_500));
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.blue_500));
                        setProgressBarBtnColor(R.drawable.progress_bar_button_primary);
                    }
                    case DANGER -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.red_500));
                        setProgressBarBtnColor(R.drawable.progress_bar_button_danger);
                        setLeftColor(ContextCompat.getColor(context, R.color.red_500));
                        setRightColor(ContextCompat.getColor(context, R.color.red_500));
                    }
                    case WARNING -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.orange_brand_500));
                        setProgressBarBtnColor(R.drawable.progress_bar_button_warning);
                        setLeftColor(ContextCompat.getColor(context, R.color.orange_brand_500));
                        setRightColor(ContextCompat.getColor(context, R.color.orange_brand_500));
                    }
                    case SUCCESS -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.green_500));
                        setProgressBarBtnColor(R.drawable.progress_bar_button_success);
                        setLeftColor(ContextCompat.getColor(context, R.color.green_500));
                        setRightColor(ContextCompat.getColor(context, R.color.green_500));
                    }
                    case PRIMARY_WHITE -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.gray_50));
                        setProgressBarBtnColor(R.drawable.progress_bar_button_white);
                        setLeftColor(ContextCompat.getColor(context, R.color.gray_50));
                        setRightColor(ContextCompat.getColor(context, R.color.gray_50));
                    }
                    case INFO -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.cyan_500));
                        setProgressBarBtnColor(R.drawable.progress_bar_button_info);
                        setLeftColor(ContextCompat.getColor(context, R.color.cyan_500));
                        setRightColor(ContextCompat.getColor(context, R.color.cyan_500));
                    }
                    case LIGHT -> {
                        setLabelButtonTextColor(ContextCompat.getColor(context, R.color.gray_700));
                        setProgressBarBtnColor(R.drawable.progress_bar_button_light);
                        setLeftColor(ContextCompat.getColor(context, R.color.gray_700));
                        setRightColor(ContextCompat.getColor(context, R.color.gray_700));
                    }
                }
            }
        }
    }

    /**
     * Chooses the label text style and outer padding per size. LINK always gets zero padding;
     * other styles get 16 on the left and right and a vertical value that grows with size: SMALL
     * 7, MEDIUM 9, LARGE 12. Example: (MEDIUM, FILLED) gives font R.style.H7 and padding of left
     * 16, top 9, right 16, bottom 9.
     */
    public final void setSize(@NotNull ButtonSize size, @NotNull ButtonStyle style) {
        switch (size) {
            case SMALL -> {
                // The font is set before the style check, so LINK gets the same text style as the
                // other styles of that size.
                setLabelButtonFont(R.style.H8);
                if (style == ButtonStyle.LINK) {
                    setBtnPaddingLeft(0);
                    setBtnPaddingTop(0);
                    setBtnPaddingRight(0);
                    setBtnPaddingBottom(0);
                } else {
                    setBtnPaddingLeft(16);
                    setBtnPaddingTop(7);
                    setBtnPaddingRight(16);
                    setBtnPaddingBottom(7);
                }
            }
            // Only the vertical padding differs from SMALL; the horizontal 16 is the same for
            // every size.
            case MEDIUM -> {
                setLabelButtonFont(R.style.H7);
                if (style == ButtonStyle.LINK) {
                    setBtnPaddingLeft(0);
                    setBtnPaddingTop(0);
                    setBtnPaddingRight(0);
                    setBtnPaddingBottom(0);
                } else {
                    setBtnPaddingLeft(16);
                    setBtnPaddingTop(9);
                    setBtnPaddingRight(16);
                    setBtnPaddingBottom(9);
                }
            }
            case LARGE -> {
                setLabelButtonFont(R.style.H6);
                if (style == ButtonStyle.LINK) {
                    setBtnPaddingLeft(0);
                    setBtnPaddingTop(0);
                    setBtnPaddingRight(0);
                    setBtnPaddingBottom(0);
                } else {
                    setBtnPaddingLeft(16);
                    setBtnPaddingTop(12);
                    setBtnPaddingRight(16);
                    setBtnPaddingBottom(12);
                }
            }
        }
    }

    /**
     * Sets label and icon visibility and the label and left-icon insets for the chosen content.
     * Each of the five cases below sets both icon visibilities itself, so showIcons decides them
     * only for a content value that none of those cases matches. Label visibility changes only in
     * TEXT (VISIBLE) and ICON (GONE), so switching from ICON to LEADING leaves the label GONE.
     */
    public final void setContent(@NotNull ButtonContent content, boolean showIcons) {
        if (!showIcons) {
            setModeLeftIconVisibility(View.GONE);
            setModeRightIconVisibility(View.GONE);
        } else {
            setModeLeftIconVisibility(View.VISIBLE);
            setModeRightIconVisibility(View.VISIBLE);
        }
        // Vertical label padding is zeroed on every call, whatever the content.
        setLabelPaddingBottom(0);
        setLabelPaddingTop(0);
        switch (content) {
            // Both icons are shown and the label gets 8 on each side; the left icon's own
            // horizontal insets are zeroed, so only the label padding separates it from the label.
            case TRAILING_AND_LEADING -> {
                setModeRightIconVisibility(View.VISIBLE);
                setModeLeftIconVisibility(View.VISIBLE);
                setLabelPaddingLeft(8);
                setLabelPaddingRight(8);
                setLeftIconPaddingLeft(0);
                setLeftIconPaddingRight(0);
            }
            // Only the right icon shows, so the label gets 8 on its right side only; left-icon
            // padding keeps its old value.
            case TRAILING -> {
                setModeLeftIconVisibility(View.GONE);
                setModeRightIconVisibility(View.VISIBLE);
                setLabelPaddingLeft(0);
                setLabelPaddingRight(8);
            }
            // The reverse of TRAILING: the left icon is shown and the 8 moves to the label's left
            // side.
            case LEADING -> {
                setModeRightIconVisibility(View.GONE);
                setModeLeftIconVisibility(View.VISIBLE);
                setLabelPaddingLeft(8);
                setLabelPaddingRight(0);
            }
            // Hides both icons and clears the horizontal label padding; this and ICON are the only
            // cases that set label visibility.
            case TEXT -> {
                setModeLeftIconVisibility(View.GONE);
                setModeRightIconVisibility(View.GONE);
                setLabelPaddingLeft(0);
                setLabelPaddingRight(0);
                setModeLabelVisibility(View.VISIBLE);
            }
            // Icon only: the label and right icon are hidden and all four left-icon insets are
            // zeroed, while the label's horizontal padding keeps the value from the previous call.
            case ICON -> {
                setModeLabelVisibility(View.GONE);
                setModeRightIconVisibility(View.GONE);
                setModeLeftIconVisibility(View.VISIBLE);
                setLeftIconPaddingLeft(0);
                setLeftIconPaddingTop(0);
                setLeftIconPaddingRight(0);
                setLeftIconPaddingBottom(0);
            }
        }
    }


}
