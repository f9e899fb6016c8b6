package com.jaldezo.qris.sdk.internal.data.models.request;

import kotlin.enums.EnumEntries;

import unnamed.o13;

/**
 * The entries list is built once from values() and keeps declaration order.
 */
public enum RedeemCouponType {
    PROMO_CODE,
    GIFT_CARD;

    private static final EnumEntries $ENTRIES = o13.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
