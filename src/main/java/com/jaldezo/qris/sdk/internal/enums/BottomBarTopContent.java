package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import unnamed.o13;

/**
 * Content choices for the upper part of the bottom bar.
 */
public enum BottomBarTopContent {
    NONE,
    TEXT,
    CHECKBOX_TEXT;

    public static EnumEntries<BottomBarTopContent> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = o13.a(values());
}
