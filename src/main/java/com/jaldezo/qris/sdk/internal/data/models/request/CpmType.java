package com.jaldezo.qris.sdk.internal.data.models.request;

import kotlin.enums.EnumEntries;

import unnamed.o13;

/**
 * The entries list is built once from values() at class load and follows declaration order.
 */
public enum CpmType {
    GENERATE,
    RENEW;

    private static final EnumEntries $ENTRIES = o13.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
