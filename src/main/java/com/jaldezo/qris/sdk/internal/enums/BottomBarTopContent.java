/*
 * Three constants, NONE, TEXT and CHECKBOX_TEXT; getEntries hands out one shared EnumEntries list
 * rather than a fresh array.
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BottomBarTopContent {
    NONE,
    TEXT,
    CHECKBOX_TEXT;

    public static EnumEntries<BottomBarTopContent> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
