package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import unnamed.o13;

/**
 * The three content variants an alert can carry.
 */
public enum AlertContent {
    PLAIN,
    ICON,
    BUTTON;

    public static EnumEntries<AlertContent> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = o13.a(values());
}
