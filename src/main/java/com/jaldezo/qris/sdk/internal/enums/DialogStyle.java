/*
 * Two constants, SINGLE and VERTICAL; getEntries returns the EnumEntries list cached when the enum
 * class initializes.
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DialogStyle {
    SINGLE,
    VERTICAL;

    public static EnumEntries<DialogStyle> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
