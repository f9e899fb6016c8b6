/*
 * Two-value enum; getEntries returns one shared list, built once from values(), in declaration
 * order GENERATE then RENEW.
 */
package com.jaldezo.qris.sdk.internal.data.models.request;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CpmType {
    GENERATE,
    RENEW;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
