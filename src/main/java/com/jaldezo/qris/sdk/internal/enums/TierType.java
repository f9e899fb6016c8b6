/*
 * Two constants, CLASSIC and PREFERRED; getEntries returns the EnumEntries list built once from
 * values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TierType {
    CLASSIC,
    PREFERRED;

    public static EnumEntries<TierType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
