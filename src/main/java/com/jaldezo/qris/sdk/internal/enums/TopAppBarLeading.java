package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import unnamed.o13;

/**
 * Leading action of the top app bar, or NONE.
 */
public enum TopAppBarLeading {
    NONE,
    BACK,
    CLOSE;

    public static EnumEntries<TopAppBarLeading> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = o13.a(values());
}
