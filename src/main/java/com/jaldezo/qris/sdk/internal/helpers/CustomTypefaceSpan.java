/*
 * Text span that draws and measures its text with one given Typeface object instead of a font
 * family looked up by name.
 */
package com.jaldezo.qris.sdk.internal.helpers;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface customTypeface;

    private void applyCustomTypeFace(Paint paint, Typeface tf) {
        paint.setTypeface(tf);
    }

    /**
     * The draw and measure states both set the same typeface, so the width measured for layout
     * matches the glyphs drawn. setTypeface replaces the paint's whole typeface, including any
     * bold or italic it carried.
     */
    public void updateDrawState(@NotNull TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        this.applyCustomTypeFace((Paint)textPaint, this.customTypeface);
    }

    public void updateMeasureState(@NotNull TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        this.applyCustomTypeFace((Paint)textPaint, this.customTypeface);
    }

    public CustomTypefaceSpan(@NotNull Typeface customTypeface) {
        super("");
        Intrinsics.checkNotNullParameter(customTypeface, "customTypeface");
        this.customTypeface = customTypeface;
    }
}
