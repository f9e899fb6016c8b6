/*
 * Two constants, ACTIVE and INACTIVE; getEntries returns a single shared EnumEntries list built
 * from values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CobrandFeatureStatus {
    ACTIVE,
    INACTIVE;

    public static EnumEntries<CobrandFeatureStatus> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
