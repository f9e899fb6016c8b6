/*
 * Two constants, ROUND and SQUARE; getEntries returns the EnumEntries list built once from
 * values() at class load.
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CheckBoxType {
    ROUND,
    SQUARE;

    public static EnumEntries<CheckBoxType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
