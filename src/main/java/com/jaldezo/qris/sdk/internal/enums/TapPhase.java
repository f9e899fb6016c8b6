/*
 * Two constants, TAP_IN then TAP_OUT; getEntries returns the EnumEntries list built once from
 * values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TapPhase {
    TAP_IN,
    TAP_OUT;

    public static EnumEntries<TapPhase> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
