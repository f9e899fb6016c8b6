/*
 * Three constants, NONE, TEXT and ICON_TEXT, whose declaration order sets ordinals; getEntries
 * returns the cached EnumEntries list.
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BottomBarBottomContent {
    NONE,
    TEXT,
    ICON_TEXT;

    public static EnumEntries<BottomBarBottomContent> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
