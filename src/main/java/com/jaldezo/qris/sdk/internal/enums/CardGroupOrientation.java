/*
 * Two constants, VERTICAL first and HORIZONTAL second; getEntries returns the EnumEntries list
 * built once from values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CardGroupOrientation {
    VERTICAL,
    HORIZONTAL;

    public static EnumEntries<CardGroupOrientation> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
