/*
 * Three constants, NONE, BELOW_TITLE and ABOVE_TITLE; getEntries returns an EnumEntries list
 * created once, at class initialization, from values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BottomBarLeadingDescriptionPosition {
    NONE,
    BELOW_TITLE,
    ABOVE_TITLE;

    public static EnumEntries<BottomBarLeadingDescriptionPosition> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
