/*
 * Holds the computed view state for a bottom sheet as View visibility constants, pixel margins and
 * color values that a layout reads through the getters. setVisibility fills the visibility and
 * margin fields from a BottomSheetStyle. setPrimaryButton and setSecondaryButton fill the color
 * fields by driving one shared ButtonHelper. Getters return the last value written, so the setup
 * methods must run before binding, and their call order decides any field that a later call leaves
 * untouched.
 */
package com.jaldezo.qris.sdk.internal.helpers;

import android.content.Context;
import android.view.View;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.enums.BottomSheetStyle;
import com.jaldezo.qris.sdk.internal.enums.ButtonStyle;
import com.jaldezo.qris.sdk.internal.enums.ButtonType;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetHelper {
    /**
     * Visibility fields hold View visibility constants as ints; any the constructor leaves unset
     * starts at 0, which is View.VISIBLE.
     */
    private int bottomBarVisibility;
    /**
     * Shared by both button setup methods, so each call overwrites the helper state left by the
     * other; results are copied into the color fields at once.
     */
    private ButtonHelper buttonHelper;
    /**
     * Color fields are written only by the button setup methods or their setters; before either
     * runs they are 0.
     */
    private int buttonPrimaryLayoutColor;
    private int buttonPrimaryTextColor;
    private int buttonSecondaryLayoutColor;
    private int buttonSecondaryTextColor;
    /**
     * Margins assigned by setVisibility are pixel sizes, since getDimensionPixelSize returns
     * pixels.
     */
    private int closeButtonTopMargin;
    private int closeHandleVisibility;
    private int customViewContainerVisibility;
    private int modeHorizontalDoubleButton;
    private int modeIllustrationVisibility;
    private int modeTopTitleVisibility;
    private int modeVerticalButtonPrimary;
    private int modeVerticalButtonSecondary;
    private int modeVerticalDoubleButton;
    private int nestedScrollViewBottomMargin;
    private int subTitleVisibility;
    private int titleVisibility;
    private int topHandleVisibility;
    private int topTitleTopMargin;
    /**
     * Used only to resolve dimension resources and to pass to ButtonHelper.
     */
    @NotNull
    private final Context activityCtx;

    @NotNull
    public final Context getActivityCtx() {
        return this.activityCtx;
    }

    public final int getCloseButtonTopMargin() {
        return this.closeButtonTopMargin;
    }

    public final void setCloseButtonTopMargin(int value) {
        this.closeButtonTopMargin = value;
    }

    public final int getTopTitleTopMargin() {
        return this.topTitleTopMargin;
    }

    public final void setTopTitleTopMargin(int value) {
        this.topTitleTopMargin = value;
    }

    public final int getTopHandleVisibility() {
        return this.topHandleVisibility;
    }

    public final void setTopHandleVisibility(int value) {
        this.topHandleVisibility = value;
    }

    public final int getModeVerticalButtonSecondary() {
        return this.modeVerticalButtonSecondary;
    }

    public final void setModeVerticalButtonSecondary(int value) {
        this.modeVerticalButtonSecondary = value;
    }

    public final int getCustomViewContainerVisibility() {
        return this.customViewContainerVisibility;
    }

    public final void setCustomViewContainerVisibility(int value) {
        this.customViewContainerVisibility = value;
    }

    public final int getBottomBarVisibility() {
        return this.bottomBarVisibility;
    }

    public final void setBottomBarVisibility(int value) {
        this.bottomBarVisibility = value;
    }

    public final int getCloseHandleVisibility() {
        return this.closeHandleVisibility;
    }

    public final void setCloseHandleVisibility(int value) {
        this.closeHandleVisibility = value;
    }

    public final int getNestedScrollViewBottomMargin() {
        return this.nestedScrollViewBottomMargin;
    }

    public final void setNestedScrollViewBottomMargin(int value) {
        this.nestedScrollViewBottomMargin = value;
    }

    public final int getModeTopTitleVisibility() {
        return this.modeTopTitleVisibility;
    }

    public final void setModeTopTitleVisibility(int value) {
        this.modeTopTitleVisibility = value;
    }

    public final int getTitleVisibility() {
        return this.titleVisibility;
    }

    public final void setTitleVisibility(int value) {
        this.titleVisibility = value;
    }

    public final int getSubTitleVisibility() {
        return this.subTitleVisibility;
    }

    public final void setSubTitleVisibility(int value) {
        this.subTitleVisibility = value;
    }

    public final int getModeHorizontalDoubleButton() {
        return this.modeHorizontalDoubleButton;
    }

    public final void setModeHorizontalDoubleButton(int value) {
        this.modeHorizontalDoubleButton = value;
    }

    public final int getModeVerticalDoubleButton() {
        return this.modeVerticalDoubleButton;
    }

    public final void setModeVerticalDoubleButton(int value) {
        this.modeVerticalDoubleButton = value;
    }

    public final int getModeVerticalButtonPrimary() {
        return this.modeVerticalButtonPrimary;
    }

    public final void setModeVerticalButtonPrimary(int value) {
        this.modeVerticalButtonPrimary = value;
    }

    public final int getModeIllustrationVisibility() {
        return this.modeIllustrationVisibility;
    }

    public final void setModeIllustrationVisibility(int value) {
        this.modeIllustrationVisibility = value;
    }

    @NotNull
    public final ButtonHelper getButtonHelper() {
        return this.buttonHelper;
    }

    public final void setButtonHelper(@NotNull ButtonHelper value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.buttonHelper =value;
    }

    public final int getButtonPrimaryLayoutColor() {
        return this.buttonPrimaryLayoutColor;
    }

    public final void setButtonPrimaryLayoutColor(int value) {
        this.buttonPrimaryLayoutColor = value;
    }

    public final int getButtonPrimaryTextColor() {
        return this.buttonPrimaryTextColor;
    }

    public final void setButtonPrimaryTextColor(int value) {
        this.buttonPrimaryTextColor = value;
    }

    public final int getButtonSecondaryLayoutColor() {
        return this.buttonSecondaryLayoutColor;
    }

    public final void setButtonSecondaryLayoutColor(int value) {
        this.buttonSecondaryLayoutColor = value;
    }

    public final int getButtonSecondaryTextColor() {
        return this.buttonSecondaryTextColor;
    }

    public final void setButtonSecondaryTextColor(int value) {
        this.buttonSecondaryTextColor = value;
    }

    /**
     * Seven visibility fields start as View.GONE, while titleVisibility, subTitleVisibility,
     * closeHandleVisibility, modeVerticalDoubleButton and modeIllustrationVisibility stay at 0,
     * View.VISIBLE, and both top margins stay 0 until setVisibility runs.
     */
    public BottomSheetHelper(@NotNull Context activityCtx) {
        Intrinsics.checkNotNullParameter(activityCtx, "activityCtx");
        this.activityCtx = activityCtx;
        this.buttonHelper = new ButtonHelper();
        this.modeTopTitleVisibility = View.GONE;
        this.modeHorizontalDoubleButton = View.GONE;
        this.modeVerticalButtonPrimary = View.GONE;
        this.modeVerticalButtonSecondary = View.GONE;
        this.topHandleVisibility = View.GONE;
        this.customViewContainerVisibility = View.GONE;
        this.bottomBarVisibility = View.GONE;
        // setVisibility never changes this value; only its setter does.
        this.nestedScrollViewBottomMargin = 62;
    }

    /**
     * Illustration visibility follows isShowIllustration for every style, while isShowTopTitle and
     * isShowCloseHandle are read only in the PLAIN case. A case updates only the fields it
     * assigns; the rest keep whatever an earlier call or the constructor left.
     */
    public final void setVisibility(boolean isShowTopTitle, boolean isShowCloseHandle, boolean isShowIllustration, @NotNull BottomSheetStyle bottomSheetStyle) {
        Intrinsics.checkNotNullParameter(bottomSheetStyle, "bottomSheetStyle");
        if (!isShowIllustration) this.modeIllustrationVisibility = View.GONE;
        else this.modeIllustrationVisibility = View.VISIBLE;
        // SINGLE and VERTICAL leave closeHandleVisibility and bottomBarVisibility alone, and
        // HORIZONTAL also leaves both vertical button fields alone. For example, PLAIN followed by
        // SINGLE leaves bottomBarVisibility VISIBLE from PLAIN, while a fresh helper given only
        // SINGLE keeps it GONE.
        switch (bottomSheetStyle) {
            case PLAIN:
                // PLAIN shows the top handle, the custom view container and the bottom bar, and
                // hides the title, the subtitle and every button group.
                this.topHandleVisibility = View.VISIBLE;
                this.modeTopTitleVisibility = !isShowTopTitle ? View.GONE : View.VISIBLE;
                this.titleVisibility = View.GONE;
                this.subTitleVisibility = View.GONE;
                this.modeHorizontalDoubleButton = View.GONE;
                this.modeVerticalDoubleButton = View.GONE;
                this.modeVerticalButtonPrimary = View.GONE;
                this.modeVerticalButtonSecondary = View.GONE;
                this.closeHandleVisibility = isShowCloseHandle ? View.VISIBLE : View.GONE;
                // Both margins use the plain-style dimension here.
                this.closeButtonTopMargin = this.activityCtx.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_close_button_margin_plain);
                this.topTitleTopMargin = this.activityCtx.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_close_button_margin_plain);
                this.customViewContainerVisibility = View.VISIBLE;
                this.bottomBarVisibility = View.VISIBLE;
                break;
            // SINGLE shows the vertical group with only the primary button in it.
            case SINGLE:
                this.topHandleVisibility = View.GONE;
                this.modeTopTitleVisibility = View.GONE;
                this.titleVisibility = View.VISIBLE;
                this.subTitleVisibility = View.VISIBLE;
                this.modeHorizontalDoubleButton = View.GONE;
                this.modeVerticalDoubleButton = View.VISIBLE;
                this.modeVerticalButtonPrimary = View.VISIBLE;
                this.modeVerticalButtonSecondary = View.GONE;
                // Non-plain styles use the same close-button dimension for the top title margin as
                // well.
                this.closeButtonTopMargin = this.activityCtx.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_close_button_margin);
                this.topTitleTopMargin = this.activityCtx.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_close_button_margin);
                this.customViewContainerVisibility = View.GONE;
                break;
            // HORIZONTAL shows the horizontal pair and hides the vertical group, but keeps the
            // previous vertical primary and secondary values.
            case HORIZONTAL:
                this.topHandleVisibility = View.GONE;
                this.modeTopTitleVisibility = View.GONE;
                this.titleVisibility = View.VISIBLE;
                this.subTitleVisibility = View.VISIBLE;
                this.modeVerticalDoubleButton = View.GONE;
                this.modeHorizontalDoubleButton = View.VISIBLE;
                this.closeButtonTopMargin = this.activityCtx.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_close_button_margin);
                this.topTitleTopMargin = this.activityCtx.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_close_button_margin);
                this.customViewContainerVisibility = View.GONE;
                break;
            // VERTICAL shows both vertical buttons; as the last case it needs no break.
            case VERTICAL:
                this.topHandleVisibility = View.GONE;
                this.modeTopTitleVisibility = View.GONE;
                this.titleVisibility = View.VISIBLE;
                this.subTitleVisibility = View.VISIBLE;
                this.modeHorizontalDoubleButton = View.GONE;
                this.modeVerticalDoubleButton = View.VISIBLE;
                this.modeVerticalButtonSecondary = View.VISIBLE;
                this.modeVerticalButtonPrimary = View.VISIBLE;
                this.closeButtonTopMargin = this.activityCtx.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_close_button_margin);
                this.topTitleTopMargin = this.activityCtx.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_close_button_margin);
                this.customViewContainerVisibility = View.GONE;
        }
    }

    /**
     * The steps run in order: setStyle, read the layout color, setDisable, read the text color.
     * Because the layout color is captured before setDisable runs, only the text color picks up
     * whatever setDisable changes in the helper.
     */
    public final void setPrimaryButton(@NotNull ButtonStyle buttonPrimaryStyle, boolean isButtonPrimaryDisable, @NotNull ButtonType buttonPrimaryType) {
        Intrinsics.checkNotNullParameter(buttonPrimaryStyle, "buttonPrimaryStyle");
        Intrinsics.checkNotNullParameter(buttonPrimaryType, "buttonPrimaryType");
        ButtonHelper helper = this.buttonHelper;
        helper.setStyle(buttonPrimaryStyle, this.activityCtx, buttonPrimaryType);
        this.buttonPrimaryLayoutColor = helper.getBtnLayoutColor();
        // NUDE and LINK styles discard the helper's layout color and store the gray_50 resource id
        // instead.
        if (buttonPrimaryStyle == ButtonStyle.NUDE || buttonPrimaryStyle == ButtonStyle.LINK) {
            this.buttonPrimaryLayoutColor = R.color.gray_50;
        }

        helper.setDisable(isButtonPrimaryDisable, buttonPrimaryStyle, buttonPrimaryType, this.activityCtx);
        this.buttonPrimaryTextColor = helper.getLabelButtonTextColor();
    }

    /**
     * Same steps as setPrimaryButton, written to the secondary fields; the primary fields were
     * already copied out, so this call does not disturb them.
     */
    public final void setSecondaryButton(@NotNull ButtonStyle buttonSecondaryStyle, boolean isButtonSecondaryDisable, @NotNull ButtonType buttonSecondaryType) {
        Intrinsics.checkNotNullParameter(buttonSecondaryStyle, "buttonSecondaryStyle");
        Intrinsics.checkNotNullParameter(buttonSecondaryType, "buttonSecondaryType");
        ButtonHelper helper = this.buttonHelper;
        helper.setStyle(buttonSecondaryStyle, this.activityCtx, buttonSecondaryType);
        this.buttonSecondaryLayoutColor = helper.getBtnLayoutColor();
        if (buttonSecondaryStyle == ButtonStyle.NUDE || buttonSecondaryStyle == ButtonStyle.LINK) {
            this.buttonSecondaryLayoutColor = R.color.gray_50;
        }

        helper.setDisable(isButtonSecondaryDisable, buttonSecondaryStyle, buttonSecondaryType, this.activityCtx);
        this.buttonSecondaryTextColor = helper.getLabelButtonTextColor();
    }
}
