package com.jaldezo.qris.sdk.internal.helpers;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

public final class DoubleToLongAdapter {

    @FromJson
    @ConvertDoubleToLong
    public final long fromJson(double input) {
        // The cast truncates toward zero: 12.9 becomes 12, -1.5 becomes -1, and NaN becomes 0.
        return (long) input;
    }

    /** Moshi builds an adapter only with both directions; a value goes out as the long it holds. */
    @ToJson
    public final long toJson(@ConvertDoubleToLong long value) {
        return value;
    }
}
