/*
 * Two list group modes, RADIO_BUTTON then CHECKBOX; getEntries returns the EnumEntries list cached
 * when the class loads.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ListGroupMode {
    RADIO_BUTTON,
    CHECKBOX;


    private static final EnumEntries<ListGroupMode> ENTRIES = EnumEntriesKt.enumEntries(ListGroupMode.values());

    public static EnumEntries<ListGroupMode> getEntries() {
        return ENTRIES;
    }
}
