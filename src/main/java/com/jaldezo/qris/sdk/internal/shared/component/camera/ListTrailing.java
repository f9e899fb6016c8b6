/*
 * Seven list trailing options, starting with NONE; getEntries returns one EnumEntries list built
 * at class load and reused on every call.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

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


    private static final EnumEntries<ListTrailing> ENTRIES = EnumEntriesKt.enumEntries(ListTrailing.values());

    public static EnumEntries<ListTrailing> getEntries() {
        return ENTRIES;
    }
}
