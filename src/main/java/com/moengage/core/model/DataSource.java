package com.moengage.core.model;

import kotlin.enums.EnumEntries;

import unnamed.EnumEntriesFactory;

public enum DataSource {
    CACHE, NETWORK;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    /**
     * Shared list of every constant, built once from values() in declaration order.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
