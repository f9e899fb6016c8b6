/*
 * Two constants, NON_CUSTOM and CUSTOM; getEntries returns the EnumEntries list cached in a static
 * field.
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CardStyle {
    NON_CUSTOM,
    CUSTOM;

    public static EnumEntries<CardStyle> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
