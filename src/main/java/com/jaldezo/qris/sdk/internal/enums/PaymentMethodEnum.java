/*
 * Three constants whose name() strings Cache stores as the selected payment method; BALANCE is
 * that getter's fallback.
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PaymentMethodEnum {
    BALANCE,
    PAYLATER,
    BUSINESS_ACCOUNT;

    public static EnumEntries<PaymentMethodEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
