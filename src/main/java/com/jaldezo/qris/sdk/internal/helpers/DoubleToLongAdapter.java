package com.jaldezo.qris.sdk.internal.helpers;

import unnamed.FromJson;

public final class DoubleToLongAdapter {

    @FromJson
    @ConvertDoubleToLong
    public final long fromJson(double input) {
        // The cast truncates toward zero: 12.9 becomes 12, -1.5 becomes -1, and NaN becomes 0.
        return (long) input;
    }
}
