package com.jaldezo.qris.sdk.internal.shared.usersdk.helper;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import unnamed.k35;

public final class ViewExtensionKt {
    /**
     * Visibility values are the Android constants: 0 VISIBLE, 4 INVISIBLE (keeps its layout
     * space), 8 GONE (frees it).
     */
    public static final void visible(View $this$visible) {
        // A null view is ignored rather than thrown on; the same holds for invisible and gone.
        if ($this$visible != null) {
            $this$visible.setVisibility(0);
        }

    }

    public static final void invisible(View $this$invisible) {
        if ($this$invisible != null) {
            $this$invisible.setVisibility(4);
        }

    }

    public static final void gone(View $this$gone) {
        if ($this$gone != null) {
            $this$gone.setVisibility(8);
        }

    }

    public static final void setEnableOrDisable(View $this$setEnableOrDisable, boolean isEnable) {
        k35.h($this$setEnableOrDisable, "<this>");
        $this$setEnableOrDisable.setEnabled(isEnable);
    }

    public static final void setVisibleOrInvisible(View $this$setVisibleOrInvisible, boolean isVisible) {
        k35.h($this$setVisibleOrInvisible, "<this>");
        // When false the view stays in the layout with its space kept; use setVisibleOrGone to
        // collapse it instead.
        $this$setVisibleOrInvisible.setVisibility(isVisible ? 0 : 4);
    }

    public static final void setVisibleOrGone(View $this$setVisibleOrGone, boolean isVisible) {
        k35.h($this$setVisibleOrGone, "<this>");
        $this$setVisibleOrGone.setVisibility(isVisible ? 0 : 8);
    }

    public static final void setAlphaByCondition(View $this$setAlphaByCondition, boolean isAlpha, float valueIfTrue, float valueIfFalse) {
        k35.h($this$setAlphaByCondition, "<this>");
        // isAlpha true picks valueIfTrue; for example, true with 1.0f and 0.5f gives full opacity.
        $this$setAlphaByCondition.setAlpha(!isAlpha ? valueIfFalse : valueIfTrue);
    }

    public static final void setBackgroundDrawableByCondition(View $this$setBackgroundDrawableByCondition, boolean isValue, Drawable valueIfTrue, Drawable valueIfFalse) {
        k35.h($this$setBackgroundDrawableByCondition, "<this>");
        k35.h(valueIfTrue, "valueIfTrue");
        k35.h(valueIfFalse, "valueIfFalse");
        // Both drawables are required even though only one is applied.
        $this$setBackgroundDrawableByCondition.setBackground(!isValue ? valueIfFalse : valueIfTrue);
    }

    public static final void setTextByCondition(TextView $this$setTextByCondition, boolean isValue, String valueIfTrue, String valueIfFalse) {
        k35.h($this$setTextByCondition, "<this>");
        k35.h(valueIfTrue, "valueIfTrue");
        k35.h(valueIfFalse, "valueIfFalse");
        $this$setTextByCondition.setText(!isValue ? valueIfFalse : valueIfTrue);
    }
}
