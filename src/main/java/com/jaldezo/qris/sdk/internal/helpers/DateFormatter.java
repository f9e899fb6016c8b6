package com.jaldezo.qris.sdk.internal.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class DateFormatter {
    public static final DateFormatter INSTANCE;

    @NotNull
    public final String formatCreatedAt(@NotNull String createdAt) {
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        // New formatters are created per call, so concurrent callers share no SimpleDateFormat
        // state. Both use the device default time zone.
        // The fractional seconds that follow are left unparsed; the output shows only minutes.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        // Indonesian month names. 'WIB' is a literal suffix; no zone conversion happens.
        SimpleDateFormat outputFormat = new SimpleDateFormat("d MMMM yyyy, HH:mm 'WIB'", new Locale("id", "ID"));
        Date date;
        try {
            date = (Date) inputFormat.parse(createdAt);
        } catch (ParseException e) {
            // The parse error is rethrown unchanged without being declared.
            throw DateFormatter.<RuntimeException>sneakyThrow(e);
        }
        if (date == null) {
            throw new IllegalArgumentException("Invalid date format");
        } else {
            String formatted = outputFormat.format(date);
            Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
            return formatted;
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    private DateFormatter() {
    }

    static {
        DateFormatter instance = new DateFormatter();
        INSTANCE = instance;
    }
}
