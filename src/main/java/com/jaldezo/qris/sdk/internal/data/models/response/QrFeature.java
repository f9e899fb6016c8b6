/*
 * Ten response-side QR features, including TTM and TTS, which the request-package enum lacks.
 * Ordinals differ from that enum: CPM is 1 here but 0 there.
 */
package com.jaldezo.qris.sdk.internal.data.models.response;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum QrFeature {
    MPM,
    CPM,
    CPM_NFC,
    TAP_IN_TRANSPORTATION,
    TAP_OUT_TRANSPORTATION,
    TAP_IN_PARKING,
    TAP_OUT_PARKING,
    TTM,
    TTS,
    MPM_TRANSFER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
