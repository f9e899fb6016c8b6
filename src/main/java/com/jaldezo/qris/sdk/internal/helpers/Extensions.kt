/*
 * Text-span helpers for the SDK's views. applySpans turns TextSpan rules into styled, tappable
 * ranges of a string, and setSpannableText applies them to a TextView's current text. getPx
 * converts dp using the system density, setHTMLText parses HTML, and getEnum reads an enum
 * attribute.
 */
package com.jaldezo.qris.sdk.internal.helpers

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

private val scale: Float = Resources.getSystem().displayMetrics.density

fun applySpans(textValue: CharSequence, spans: List<TextSpan>, context: Context): SpannableString {
    val spannableString = SpannableString(textValue)

    for (span in spans) {
        var occurrenceIndex = 0

        // Visits every match of the span text, overlapping ones included
        var index = textValue.indexOf(span.text, 0, false)
        while (index != -1) {
            ++occurrenceIndex
            // Matches are counted from 1 in the order they are found. An empty occurrences list
            // selects every match, so occurrences [2] styles only the second match.
            if (span.occurrences.isEmpty() || span.occurrences.contains(occurrenceIndex)) {
                val start = index
                val end = index + span.text.length
                var customColor: Int? = null

                for (style in span.styles) {
                    // An Int style is read as a color resource and becomes a foreground color,
                    // while any other style object is attached directly. 33 is
                    // SPAN_EXCLUSIVE_EXCLUSIVE.
                    if (style is Int) {
                        customColor = ContextCompat.getColor(context, style)
                        spannableString.setSpan(ForegroundColorSpan(customColor), start, end, 33)
                    } else {
                        spannableString.setSpan(style, start, end, 33)
                    }
                }

                val color = customColor
                spannableString.setSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        // The tap span draws no underline and uses the last Int color from styles,
                        // or the paint's link color when there is none.
                        ds.color = color ?: ds.linkColor
                    }

                    override fun onClick(widget: View) {
                        span.onClick.invoke()
                    }
                }, start, end, 33)
            }
            index = textValue.indexOf(span.text, index + 1, false)
        }
    }

    return spannableString
}

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25 +
 * 0.5, which becomes 26 px.
 */
fun getPx(value: Int): Int {
    return (value * scale + 0.5f).toInt()
}

fun setHTMLText(text: CharSequence): CharSequence {
    return HtmlCompat.fromHtml(text.toString(), 0)
}

inline fun <reified T : Enum<T>> TypedArray.getEnum(index: Int, default: T): T {
    val values = enumValues<T>()
    val enumIndex = getInt(index, default.ordinal)
    // A stored ordinal outside the enum's range returns default instead of throwing.
    return if (enumIndex >= 0 && enumIndex < values.size) values[enumIndex] else default
}

fun TextView.setSpannableText(spans: List<TextSpan>) {
    val text: CharSequence = this.text ?: ""
    setText(applySpans(text, spans, context))
    // Without LinkMovementMethod, the ClickableSpan onClick handlers never receive taps.
    movementMethod = LinkMovementMethod.getInstance()
}
