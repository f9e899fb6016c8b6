/*
 * Seven form field types, from TEXT to TEXT_AREA; getEntries returns an EnumEntries list that is
 * built once from values() and shared.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FormFieldType {
    TEXT,
    PASSWORD,
    NUMBER,
    TELEPHONE,
    GROUP,
    CURRENCY,
    TEXT_AREA;


    private static final EnumEntries<FormFieldType> ENTRIES = EnumEntriesKt.enumEntries(FormFieldType.values());

    public static EnumEntries<FormFieldType> getEntries() {
        return ENTRIES;
    }
}
