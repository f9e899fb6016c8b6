/*
 * Three benefit kinds in order BALANCE, POINT, DISCOUNT; getEntries returns one list built once
 * from values() and reused.
 */
package com.jaldezo.qris.sdk.internal.data.models.response;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BenefitType {
    BALANCE,
    POINT,
    DISCOUNT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
