package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import unnamed.o13;

/**
 * Constant names are persisted by Cache, so renaming one breaks reading saved selections.
 */
public enum PaymentMethodEnum {
    BALANCE,
    PAYLATER,
    BUSINESS_ACCOUNT;

    public static EnumEntries<PaymentMethodEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = o13.a(values());
}
