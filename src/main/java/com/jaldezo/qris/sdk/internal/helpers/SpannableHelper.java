/*
 * Parses an HTML string in legacy mode into a Spannable, so tags such as bold or links become
 * styled spans on the text.
 */
package com.jaldezo.qris.sdk.internal.helpers;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class SpannableHelper {

    public final Spannable fromString(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        Spanned str = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);

        return SpannableString.valueOf(str);
    }

}
