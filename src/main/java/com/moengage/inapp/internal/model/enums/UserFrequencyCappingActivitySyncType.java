package com.moengage.inapp.internal.model.enums;

import kotlin.enums.EnumEntries;

import unnamed.o13;

/**
 * Says whether a user activity sync runs on its schedule or when the user logs out.
 */
public enum UserFrequencyCappingActivitySyncType {

    SCHEDULED,
    ON_LOGOUT;

    private static final EnumEntries $ENTRIES = o13.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
