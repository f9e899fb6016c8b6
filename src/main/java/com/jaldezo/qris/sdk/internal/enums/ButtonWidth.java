/*
 * Two constants, WRAP_CONTENT and MATCH_PARENT; getEntries returns the EnumEntries list built once
 * from values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ButtonWidth {
    WRAP_CONTENT,
    MATCH_PARENT;

    public static EnumEntries<ButtonWidth> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
