/*
 * Top-up types, each carrying a fixed number; getEntries returns one shared list of both, in
 * declaration order.
 */
package com.jaldezo.qris.sdk.internal.data.models.request;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum InitiateTopUpType {
    SMART_TOPUP(1),
    INSTANT_TOPUP(2);

    /**
     * Not the ordinal: INSTANT_TOPUP has ordinal 1 but numberType 2.
     */
    private final int numberType;

    InitiateTopUpType(int numberType) {
        this.numberType = numberType;
    }

    public final int getNumberType() {
        return this.numberType;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
