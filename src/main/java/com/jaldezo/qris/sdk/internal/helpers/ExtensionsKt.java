package com.jaldezo.qris.sdk.internal.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class ExtensionsKt {
    /**
     * Uses the system display density, not a given context's, so it is fixed once the class loads.
     */
    private static final float scale;

    static {
        scale = Resources.getSystem().getDisplayMetrics().density;

    }

    /**
     * Styles every match of each span's text, or only the matches whose 1-based position is in its
     * occurrences list. An empty list means every match is styled. Matching is case-sensitive.
     */
    @NotNull
    public static final SpannableString applySpans(
            @NotNull CharSequence textValue,
            @NotNull final List<TextSpan> spans,
            @NotNull final Context context
    ) {
        Intrinsics.checkNotNullParameter(textValue, "textValue");
        Intrinsics.checkNotNullParameter(spans, "spans");
        Intrinsics.checkNotNullParameter(context, "context");
        final SpannableString spannableString = new SpannableString(textValue);

        for (final TextSpan span : spans) {
            int occurrenceIndex = 0;

            // Visits every match of the span text, overlapping ones included
            for (int index = StringsKt.indexOf(textValue, span.getText(), 0, false);
                 index != -1;
                 index = StringsKt.indexOf(textValue, span.getText(), index + 1, false)) {
                ++occurrenceIndex;
                // Reduces to "occurrences is empty, or it contains occurrenceIndex".
                if (!span.getOccurrences().isEmpty() && span.getOccurrences().contains(occurrenceIndex) || span.getOccurrences().isEmpty()) {
                    int start = index;
                    int end = index + span.getText().length();
                    final Ref.ObjectRef<Integer> customColor = new Ref.ObjectRef<>();

                    for (Object style : span.getStyles()) {
                        // An Integer style is taken as a colour resource id. If there are several,
                        // the last one also becomes the click span's colour.
                        if (style instanceof Integer) {
                            customColor.element = ContextCompat.getColor(context, ((Number) style).intValue());
                            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge
                            // does not extend the span.
                            spannableString.setSpan(new ForegroundColorSpan(customColor.element), start, end, 33);
                        } else {
                            spannableString.setSpan(style, start, end, 33);
                        }
                    }

                    spannableString.setSpan(new ClickableSpan() {
                        public void updateDrawState(@NotNull TextPaint ds) {
                            Intrinsics.checkNotNullParameter(ds, "ds");
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            Integer color = customColor.element;
                            // Without an Integer style the link colour is used. The underline is
                            // removed in both cases.
                            ds.setColor(color != null ? color.intValue() : ds.linkColor);
                        }

                        public void onClick(@NotNull View widget) {
                            Intrinsics.checkNotNullParameter(widget, "widget");
                            span.getOnClick().invoke();
                        }
                    }, start, end, 33);
                }
            }
        }

        return spannableString;
    }

    public static final int getPx(int value) {
        // Converts dp to px, rounding half up for positive input. For example, 10 dp at density
        // 2.625 gives 26.25 + 0.5, which truncates to 26. Negative input truncates toward zero.
        return (int) (value * scale + 0.5F);
    }

    @NotNull
    public static final CharSequence setHTMLText(@NotNull CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY.
        Spanned spanned = HtmlCompat.fromHtml(text.toString(), 0);
        Intrinsics.checkNotNull(spanned);
        return (CharSequence)spanned;
    }

    @NotNull
    public static final <T extends Enum<T>> T getEnum(@NotNull TypedArray array, int index, @NotNull T defaultValue) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Intrinsics.checkNotNullParameter(defaultValue, "default");
        Intrinsics.reifiedOperationMarker(5, "T");
        Enum[] values = new Enum[0];
        int enumIndex = array.getInt(index, defaultValue.ordinal());
        return enumIndex >= 0 && enumIndex < values.length ? (T) values[enumIndex] : defaultValue;
    }

    public static final void setSpannableText(@NotNull TextView textView, @NotNull List<TextSpan> spans) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(spans, "spans");
        CharSequence text = textView.getText();
        // A null text is styled as an empty string, so no span matches.
        if (text == null) {
            text = "";
        }

        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        textView.setText((CharSequence)applySpans(text, spans, context));
        // ClickableSpan onClick only fires when the TextView has LinkMovementMethod set.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


}
