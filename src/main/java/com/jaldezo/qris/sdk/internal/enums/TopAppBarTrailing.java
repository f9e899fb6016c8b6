/*
 * Three constants, NONE, ICON and BUTTON; getEntries returns the EnumEntries list built once from
 * values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TopAppBarTrailing {
    NONE,
    ICON,
    BUTTON;

    public static EnumEntries<TopAppBarTrailing> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
