/*
 * Computes the colors for one card button by driving a ButtonHelper and copying its results into
 * two fields that are read through getters. setButton must run before the getters mean anything;
 * until then both colors are 0. The context only feeds ButtonHelper calls.
 */
package com.jaldezo.qris.sdk.internal.helpers;

import android.content.Context;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.enums.ButtonContent;
import com.jaldezo.qris.sdk.internal.enums.ButtonStyle;
import com.jaldezo.qris.sdk.internal.enums.ButtonType;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CardHelper {
    @NotNull
    private final Context context;
    @NotNull
    private ButtonHelper buttonHelper;
    private int buttonLayoutColor;
    private int buttonTextColor;

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final ButtonHelper getButtonHelper() {
        return this.buttonHelper;
    }

    public final void setButtonHelper(@NotNull ButtonHelper value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.buttonHelper = value;
    }

    public final int getButtonLayoutColor() {
        return this.buttonLayoutColor;
    }

    public final void setButtonLayoutColor(int value) {
        this.buttonLayoutColor = value;
    }

    public final int getButtonTextColor() {
        return this.buttonTextColor;
    }

    public final void setButtonTextColor(int value) {
        this.buttonTextColor = value;
    }

    public CardHelper(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.buttonHelper = new ButtonHelper();
    }

    /**
     * setStyle and setContent run before the layout color is read, and setDisable runs before the
     * text color is read. A final setStyle runs after both are captured, so it changes only the
     * helper, not these fields. buttonContent goes to the helper and is not kept here.
     */
    public final void setButton(@NotNull ButtonStyle buttonStyle, boolean isDisable, @NotNull ButtonType buttonType, @NotNull ButtonContent buttonContent) {
        Intrinsics.checkNotNullParameter(buttonStyle, "buttonStyle");
        Intrinsics.checkNotNullParameter(buttonType, "buttonType");
        Intrinsics.checkNotNullParameter(buttonContent, "buttonContent");
        ButtonHelper helper = this.buttonHelper;

        helper.setStyle(buttonStyle, this.context, buttonType);
        helper.setContent(buttonContent, true);
        this.buttonLayoutColor = helper.getBtnLayoutColor();
        // NUDE and LINK buttons get the transparent resource id, while the bottom sheet helper
        // uses gray_50 for the same styles.
        if (buttonStyle == ButtonStyle.NUDE || buttonStyle == ButtonStyle.LINK) {
            this.buttonLayoutColor = R.color.transparent;
        }

        helper.setDisable(isDisable, buttonStyle, buttonType, this.context);
        this.buttonTextColor = helper.getLabelButtonTextColor();
        helper.setStyle(buttonStyle, this.context, buttonType);
    }
}
