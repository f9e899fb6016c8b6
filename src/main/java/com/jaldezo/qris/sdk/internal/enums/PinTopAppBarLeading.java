/*
 * Three constants, NONE, BACK and CLOSE; getEntries returns the EnumEntries list built once from
 * values() at class load.
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PinTopAppBarLeading {
    NONE,
    BACK,
    CLOSE;

    public static EnumEntries<PinTopAppBarLeading> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
