/*
 * Three constants, WHITE_TAB, BLUE_TAB and PILLS; getEntries returns the EnumEntries list built
 * once from values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum NavLayoutStyle {
    WHITE_TAB,
    BLUE_TAB,
    PILLS;

    public static EnumEntries<NavLayoutStyle> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
