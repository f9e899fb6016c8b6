/*
 * Seven constants from NONE to DOUBLE_DETAIL in declaration order; getEntries returns the
 * EnumEntries list built once from values() at class load.
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ListTrailing {
    NONE,
    ICON,
    BUTTON,
    RADIO_BUTTON,
    CHECKBOX,
    SINGLE_DETAIL,
    DOUBLE_DETAIL;

    public static EnumEntries<ListTrailing> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
