/*
 * Four constants, NONE, ANY, FIXED and PERCENTAGE; getEntries returns the EnumEntries list built
 * once from values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TipType {
    NONE,
    ANY,
    FIXED,
    PERCENTAGE;

    public static EnumEntries<TipType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
