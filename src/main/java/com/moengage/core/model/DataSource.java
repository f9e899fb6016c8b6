/*
 * Enum with two constants, CACHE and NETWORK, plus a Kotlin EnumEntries list built once from
 * values().
 */
package com.moengage.core.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DataSource {
    CACHE, NETWORK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
