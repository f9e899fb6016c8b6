/*
 * Three constants, SMALL, MEDIUM and LARGE; getEntries returns the EnumEntries list cached in a
 * static field.
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ButtonSize {
    SMALL,
    MEDIUM,
    LARGE;

    public static EnumEntries<ButtonSize> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
