/*
 * Four constants, NONE, BRAND_ICON, FLAT_ICON and CHECKBOX; getEntries returns the EnumEntries
 * list built once from values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ListLeading {
    NONE,
    BRAND_ICON,
    FLAT_ICON,
    CHECKBOX;

    public static EnumEntries<ListLeading> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
