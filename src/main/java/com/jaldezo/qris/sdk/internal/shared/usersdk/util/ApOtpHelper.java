package com.jaldezo.qris.sdk.internal.shared.usersdk.util;

import unnamed.Intrinsics;
import unnamed.MatchResult;
import unnamed.Regex;
import unnamed.StringsKt;

public final class ApOtpHelper {
    public static final ApOtpHelper INSTANCE = new ApOtpHelper();

    private ApOtpHelper() {
    }

    public final String getOtpValue(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Takes the first run of six digits anywhere in the message; a longer digit run yields
        // only its first six.
        MatchResult match = Regex.find$default(new Regex("\\d{6}"), message, 0, 2, (Object) null);
        if (match != null) {
            String value = match.getValue();
            if (value != null) {
                return value;
            }
        }
        // With no six-digit run, the result is an empty string, never null.
        return "";
    }

    public final String normalizedPhoneNumber(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        // Adds a leading "0" unless one is present, e.g. "123" becomes "0123"; an empty phone
        // becomes "0".
        return StringsKt.startsWith$default(phone, "0", false, 2, (Object) null) ? phone : "0" + phone;
    }
}
