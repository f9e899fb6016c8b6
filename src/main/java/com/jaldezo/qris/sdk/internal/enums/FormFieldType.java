/*
 * Seven constants from TEXT to TEXT_AREA, including PASSWORD, CURRENCY and GROUP; getEntries
 * returns the EnumEntries list built from values().
 */
package com.jaldezo.qris.sdk.internal.enums;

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

    public static EnumEntries<FormFieldType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
