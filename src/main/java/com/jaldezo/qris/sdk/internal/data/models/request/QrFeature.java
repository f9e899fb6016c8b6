/*
 * Ten request-side QR features. The response package has an enum of the same simple name with a
 * different set and order, so ordinals differ: CPM is 0 here.
 */
package com.jaldezo.qris.sdk.internal.data.models.request;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum QrFeature {
    CPM,
    CPM_NFC,
    MPM,
    MPM_TRANSFER,
    MPM_CASH_IN,
    MPM_CASH_OUT,
    TAP_IN_TRANSPORTATION,
    TAP_OUT_TRANSPORTATION,
    TAP_IN_PARKING,
    TAP_OUT_PARKING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
