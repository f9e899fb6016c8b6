/*
 * Three checkbox states, including INDETERMINATE; getEntries returns one EnumEntries list, created
 * once from values(), in declaration order.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CheckBoxState {
    UNSELECTED_ENABLE,
    SELECTED_ENABLE,
    INDETERMINATE;


    private static final EnumEntries<CheckBoxState> ENTRIES = EnumEntriesKt.enumEntries(CheckBoxState.values());

    public static EnumEntries<CheckBoxState> getEntries() {
        return ENTRIES;
    }
}
