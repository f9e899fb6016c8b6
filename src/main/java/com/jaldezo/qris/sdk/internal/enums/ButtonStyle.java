/*
 * Five constants, FILLED, OUTLINE, NUDE, LINK and TERTIARY; getEntries returns the EnumEntries
 * list built once from values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ButtonStyle {
    FILLED,
    OUTLINE,
    NUDE,
    LINK,
    TERTIARY;

    public static EnumEntries<ButtonStyle> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
