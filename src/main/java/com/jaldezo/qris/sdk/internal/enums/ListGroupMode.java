/*
 * Two constants, RADIO_BUTTON and CHECKBOX; getEntries returns the EnumEntries list built once
 * from values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ListGroupMode {
    RADIO_BUTTON,
    CHECKBOX;

    public static EnumEntries<ListGroupMode> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
