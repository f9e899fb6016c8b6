/*
 * Two card group modes; getEntries returns a single EnumEntries list, cached when the class loads,
 * in declaration order.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CardGroupMode {
    RADIO_BUTTON,
    CHECKBOX;


    private static final EnumEntries<CardGroupMode> ENTRIES = EnumEntriesKt.enumEntries(CardGroupMode.values());

    public static EnumEntries<CardGroupMode> getEntries() {
        return ENTRIES;
    }
}
