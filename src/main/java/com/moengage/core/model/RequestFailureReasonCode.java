package com.moengage.core.model;

import kotlin.enums.EnumEntries;

import unnamed.EnumEntriesFactory;

public enum RequestFailureReasonCode {
    FEATURE_DISABLED, SDK_STATE, SERVER_ERROR, NETWORK_ERROR, PARSE_ERROR, UNKNOWN_ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    /**
     * Returns the single list built from values(), in declaration order.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
