package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import unnamed.o13;

/**
 * What a list item shows at its trailing edge, from nothing to a double detail.
 */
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

    private static final EnumEntries $ENTRIES = o13.a(values());
}
