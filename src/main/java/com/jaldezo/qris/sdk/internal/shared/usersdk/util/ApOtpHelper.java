/*
 * Stateless helpers for one-time-password screens: one pulls a six-digit code out of a message
 * text, the other makes a phone number begin with a leading zero.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class ApOtpHelper {
    public static final ApOtpHelper INSTANCE = new ApOtpHelper();

    private ApOtpHelper() {
    }

    public static String getOtpValue(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Takes the first run of six consecutive digits anywhere in the text, so "Kode 123456"
        // gives "123456" and "1234567" gives "123456".
        MatchResult match = new Regex("\\d{6}").find(message, 0);
        if (match != null) {
            String value = match.getValue();
            if (value != null) {
                return value;
            }
        }
        // A message with no six-digit run yields an empty string rather than null.
        return "";
    }

    public static String normalizedPhoneNumber(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        // Adds one "0" only when missing, so "8123" becomes "08123" and "08123" is unchanged.
        return StringsKt.startsWith(phone, "0", false) ? phone : "0" + phone;
    }
}
