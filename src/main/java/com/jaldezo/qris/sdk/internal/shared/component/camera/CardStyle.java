/*
 * Two card styles, NON_CUSTOM and CUSTOM; getEntries returns the EnumEntries list cached at class
 * load, in that order.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CardStyle {
    NON_CUSTOM,
    CUSTOM;


    private static final EnumEntries<CardStyle> ENTRIES = EnumEntriesKt.enumEntries(CardStyle.values());

    public static EnumEntries<CardStyle> getEntries() {
        return ENTRIES;
    }
}
