/*
 * Enumerates the two sync kinds, SCHEDULED and ON_LOGOUT, and exposes them as a cached entries
 * list through getEntries.
 */
package com.moengage.inapp.internal.model.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum UserFrequencyCappingActivitySyncType {

    SCHEDULED,
    ON_LOGOUT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
