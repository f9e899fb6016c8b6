package com.jaldezo.qris.sdk.internal.data.models.response;

import kotlin.enums.EnumEntries;

import unnamed.o13;

/**
 * The entries list is built once from values() and keeps declaration order.
 */
public enum BenefitType {
    BALANCE,
    POINT,
    DISCOUNT;

    private static final EnumEntries $ENTRIES = o13.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
