/*
 * Works out the visibility flags, colors, pixel sizes and margins an empty-state screen needs, and
 * keeps them in fields that callers read back through the getters. setVisibilityAndSize chooses
 * which buttons and illustration show and loads dimension resources. setPrimaryButton and
 * setSecondaryButton pass a style and type through one shared ButtonHelper and copy out the colors
 * it produces. The getters compute nothing, so they return defaults until the matching method has
 * run: 0 for colors, sizes and margins, GONE for the button flags, and 0 for illustration
 * visibility, which equals View.VISIBLE.
 */
package com.jaldezo.qris.sdk.internal.helpers;

import android.content.Context;
import android.view.View;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.enums.ButtonStyle;
import com.jaldezo.qris.sdk.internal.enums.ButtonType;
import com.jaldezo.qris.sdk.internal.enums.EmptyStateStyle;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class EmptyStateHelper {

    @NotNull
    private final Context context;
    @NotNull
    private ButtonHelper buttonHelper = new ButtonHelper();
    private int buttonPrimaryLayoutColor;
    private int buttonPrimaryTextColor;
    private int buttonSecondaryLayoutColor;
    private int buttonSecondaryTextColor;
    /**
     * Pixel sizes from dimension resources; only the HORIZONTAL_ILLUSTRATION style sets these
     * three.
     */
    private int illustrationEmptySize;
    private int leftMargin;
    /**
     * Starts as View.GONE because the constructor sets it, not the field initializer.
     */
    private int modeHorizontalButton;
    private int modeIllustrationVisibility;
    /**
     * The button flags hold View visibility constants, and setVisibilityAndSize only ever switches
     * them to VISIBLE, never back to GONE.
     */
    private int modeVerticalButtonPrimary = View.GONE;
    private int modeVerticalButtonSecondary = View.GONE;
    private int topMargin;

    public EmptyStateHelper(@NotNull Context context) {
        this.context = context;
        modeHorizontalButton = View.GONE;
    }

    public final int getButtonPrimaryLayoutColor()
    {
        return buttonPrimaryLayoutColor;
    }

    public final int getButtonPrimaryTextColor()
    {
        return buttonPrimaryTextColor;
    }

    public final int getButtonSecondaryLayoutColor()
    {
        return buttonSecondaryLayoutColor;
    }

    public final int getButtonSecondaryTextColor()
    {
        return buttonSecondaryTextColor;
    }

    @NotNull
    public final Context getContext()
    {
        return context;
    }

    public final int getIllustrationEmptySize()
    {
        return illustrationEmptySize;
    }

    public final int getLeftMargin()
    {
        return leftMargin;
    }

    public final int getModeHorizontalButton()
    {
        return modeHorizontalButton;
    }

    public final int getModeIllustrationVisibility()
    {
        return modeIllustrationVisibility;
    }

    public final int getModeVerticalButtonPrimary()
    {
        return modeVerticalButtonPrimary;
    }

    public final int getModeVerticalButtonSecondary()
    {
        return modeVerticalButtonSecondary;
    }

    public final int getTopMargin()
    {
        return topMargin;
    }

    public final void setButtonPrimaryLayoutColor(int buttonPrimaryLayoutColor)
    {
        this.buttonPrimaryLayoutColor = buttonPrimaryLayoutColor;
    }

    public final void setButtonPrimaryTextColor(int buttonPrimaryTextColor)
    {
        this.buttonPrimaryTextColor = buttonPrimaryTextColor;
    }

    public final void setButtonSecondaryLayoutColor(int buttonSecondaryLayoutColor)
    {
        this.buttonSecondaryLayoutColor = buttonSecondaryLayoutColor;
    }

    public final void setButtonSecondaryTextColor(int buttonSecondaryTextColor)
    {
        this.buttonSecondaryTextColor = buttonSecondaryTextColor;
    }

    public final void setIllustrationEmptySize(int illustrationEmptySize)
    {
        this.illustrationEmptySize = illustrationEmptySize;
    }

    public final void setLeftMargin(int leftMargin)
    {
        this.leftMargin = leftMargin;
    }

    public final void setModeHorizontalButton(int modeHorizontalButton)
    {
        this.modeHorizontalButton = modeHorizontalButton;
    }

    public final void setModeIllustrationVisibility(int modeIllustrationVisibility)
    {
        this.modeIllustrationVisibility = modeIllustrationVisibility;
    }

    public final void setModeVerticalButtonPrimary(int modeVerticalButtonPrimary)
    {
        this.modeVerticalButtonPrimary = modeVerticalButtonPrimary;
    }

    public final void setModeVerticalButtonSecondary(int modeVerticalButtonSecondary)
    {
        this.modeVerticalButtonSecondary = modeVerticalButtonSecondary;
    }

    public final void setTopMargin(int topMargin)
    {
        this.topMargin = topMargin;
    }

    @NotNull
    public final ButtonHelper getButtonHelper() {
        return this.buttonHelper;
    }

    /**
     * A new helper affects only later setPrimaryButton and setSecondaryButton calls; colors
     * already copied into this object keep their values. A null argument throws at the Kotlin null
     * check.
     */
    public final void setButtonHelper(@NotNull ButtonHelper buttonHelper) {
        Intrinsics.checkNotNullParameter(buttonHelper, "<set-?>");
        this.buttonHelper = buttonHelper;
    }

    public final void setPrimaryButton(
            @NotNull ButtonStyle buttonPrimaryStyle,
            boolean isDisabled,
            @NotNull ButtonType buttonPrimaryType
    ) {
        Intrinsics.checkNotNullParameter(buttonPrimaryStyle, "buttonPrimaryStyle");
        Intrinsics.checkNotNullParameter(buttonPrimaryType, "buttonPrimaryType");
        buttonHelper.setStyle(buttonPrimaryStyle, context, buttonPrimaryType);
        // Read before setDisable runs, so any change setDisable makes to the layout color is not
        // captured here.
        buttonPrimaryLayoutColor = buttonHelper.getBtnLayoutColor();
        buttonHelper.setDisable(isDisabled, buttonPrimaryStyle, buttonPrimaryType, context);
        // Read after setDisable, so it reflects isDisabled as ButtonHelper applies it.
        buttonPrimaryTextColor = buttonHelper.getLabelButtonTextColor();
    }

    public final void setSecondaryButton(
            @NotNull ButtonStyle buttonSecondaryStyle,
            boolean isDisabled,
            @NotNull ButtonType buttonSecondaryType
    ) {
        Intrinsics.checkNotNullParameter(buttonSecondaryStyle, "buttonSecondaryStyle");
        Intrinsics.checkNotNullParameter(buttonSecondaryType, "buttonSecondaryType");
        // The same steps run on the same helper as for the primary button, which overwrites the
        // helper's state; the primary colors were already copied out and stay as they are.
        buttonHelper.setStyle(buttonSecondaryStyle, context, buttonSecondaryType);
        buttonSecondaryLayoutColor = buttonHelper.getBtnLayoutColor();
        buttonHelper.setDisable(isDisabled, buttonSecondaryStyle, buttonSecondaryType, context);
        buttonSecondaryTextColor = buttonHelper.getLabelButtonTextColor();
    }

    /**
     * Illustration visibility is recomputed on every call, but button flags and sizes are only
     * ever set, so calls with different styles add up. Example: SINGLE_BUTTON and then
     * HORIZONTAL_BUTTON leaves both the vertical primary flag and the horizontal flag at VISIBLE.
     */
    public final void setVisibilityAndSize(
            @NotNull EmptyStateStyle style,
            boolean isIllustrationEnabled
    ) {
        Intrinsics.checkNotNullParameter(style, "style");

        modeIllustrationVisibility = isIllustrationEnabled ? View.VISIBLE : View.GONE;

        switch (style) {
            case SINGLE_BUTTON:
                this.modeVerticalButtonPrimary = View.VISIBLE;
                break;

            case HORIZONTAL_BUTTON:
                this.modeHorizontalButton = View.VISIBLE;
                break;

            case VERTICAL_BUTTON:
                this.modeVerticalButtonPrimary = View.VISIBLE;
                this.modeVerticalButtonSecondary = View.VISIBLE;
                break;

            // This is the only case that loads dimensions, and it turns on no button, so the flags
            // keep their current values, GONE on a fresh helper.
            case HORIZONTAL_ILLUSTRATION:
                this.illustrationEmptySize = this.context.getResources()
                        .getDimensionPixelSize(R.dimen.illustration_empty_size);
                this.topMargin = this.context.getResources()
                        .getDimensionPixelSize(R.dimen.text_top_margin);
                this.leftMargin = this.context.getResources()
                        .getDimensionPixelSize(R.dimen.text_left_margin);
                break;

            // Any other style changes only the illustration visibility set above.
            default:
                break;
        }
    }
}
