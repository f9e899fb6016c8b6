/*
 * Three constants, UNSELECTED_ENABLE, SELECTED_ENABLE and INDETERMINATE; getEntries returns the
 * EnumEntries list built once from values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CheckBoxState {
    UNSELECTED_ENABLE,
    SELECTED_ENABLE,
    INDETERMINATE;

    public static EnumEntries<CheckBoxState> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
