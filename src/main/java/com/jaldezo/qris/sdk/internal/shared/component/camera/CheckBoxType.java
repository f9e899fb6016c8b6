/*
 * Two checkbox types, ROUND and SQUARE; getEntries returns a cached EnumEntries list ordered as
 * declared.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CheckBoxType {
    ROUND,
    SQUARE;


    private static final EnumEntries<CheckBoxType> ENTRIES = EnumEntriesKt.enumEntries(CheckBoxType.values());

    public static EnumEntries<CheckBoxType> getEntries() {
        return ENTRIES;
    }
}
