/*
 * Two constants, RADIO_BUTTON and CHECKBOX; getEntries returns a static EnumEntries list created
 * from values() at class load.
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CardGroupMode {
    RADIO_BUTTON,
    CHECKBOX;

    public static EnumEntries<CardGroupMode> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
