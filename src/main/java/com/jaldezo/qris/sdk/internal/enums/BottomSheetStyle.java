/*
 * Five constants from PLAIN to SINGLE_AND_DETAIL in declaration order; getEntries returns the
 * static EnumEntries list built from values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BottomSheetStyle {
    PLAIN,
    SINGLE,
    HORIZONTAL,
    VERTICAL,
    SINGLE_AND_DETAIL;

    public static EnumEntries<BottomSheetStyle> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
