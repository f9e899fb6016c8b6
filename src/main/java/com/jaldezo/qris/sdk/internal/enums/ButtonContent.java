/*
 * Five constants, TEXT, LEADING, TRAILING_AND_LEADING, TRAILING and ICON; getEntries returns the
 * EnumEntries list built once from values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ButtonContent {
    TEXT,
    LEADING,
    TRAILING_AND_LEADING,
    TRAILING,
    ICON;

    public static EnumEntries<ButtonContent> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
