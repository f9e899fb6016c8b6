/*
 * Two-value enum, ELIGIBLE then NOT_ELIGIBLE; getEntries returns one list built once from values()
 * and shared by every caller.
 */
package com.jaldezo.qris.sdk.internal.data.models.request;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum InquiryType {
    ELIGIBLE,
    NOT_ELIGIBLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
