/*
 * Three fixed constants, PLAIN, ICON and BUTTON; getEntries returns an EnumEntries list built once
 * from values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AlertContent {
    PLAIN,
    ICON,
    BUTTON;

    public static EnumEntries<AlertContent> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
