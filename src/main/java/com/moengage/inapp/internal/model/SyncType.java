/*
 * Enum of three sync kinds, APP_OPEN, IMMEDIATE and SEGMENT_RE_EVALUATION, exposing a Kotlin
 * EnumEntries list built once from values().
 */
package com.moengage.inapp.internal.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SyncType {
    APP_OPEN, IMMEDIATE, SEGMENT_RE_EVALUATION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
