/*
 * Three constants, SINGLE, DOUBLE and TRIPLE; getEntries returns the EnumEntries list cached in a
 * static field.
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ListMode {
    SINGLE,
    DOUBLE,
    TRIPLE;

    public static EnumEntries<ListMode> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
