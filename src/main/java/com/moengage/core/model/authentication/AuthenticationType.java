/*
 * Single-constant enum, JWT, whose Kotlin EnumEntries list is created once from values() when the
 * class loads.
 */
package com.moengage.core.model.authentication;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AuthenticationType {

    JWT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
