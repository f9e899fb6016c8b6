/*
 * Three constants, SINGLE_LINE, DOUBLE_LINE and TRIPLE_LINE, with ordinals 0 to 2; getEntries
 * returns the EnumEntries list built from values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BottomBarLeadingType {
    SINGLE_LINE,
    DOUBLE_LINE,
    TRIPLE_LINE;

    public static EnumEntries<BottomBarLeadingType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
