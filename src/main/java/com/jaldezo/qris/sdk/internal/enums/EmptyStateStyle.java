/*
 * Five constants, three ending in BUTTON and two ending in ILLUSTRATION; getEntries returns the
 * EnumEntries list built once from values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum EmptyStateStyle {
    SINGLE_BUTTON,
    HORIZONTAL_BUTTON,
    VERTICAL_BUTTON,
    HORIZONTAL_ILLUSTRATION,
    VERTICAL_ILLUSTRATION;

    public static EnumEntries<EmptyStateStyle> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
