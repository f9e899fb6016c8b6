/*
 * Enum of six request-failure reason codes; getEntries returns a Kotlin EnumEntries list built
 * once, when the class loads, from values().
 */
package com.moengage.core.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum RequestFailureReasonCode {
    FEATURE_DISABLED, SDK_STATE, SERVER_ERROR, NETWORK_ERROR, PARSE_ERROR, UNKNOWN_ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
