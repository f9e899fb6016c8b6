/*
 * Enum of eight JWT error codes, ending with UNKNOWN and TOKEN_NOT_AVAILABLE; getEntries exposes a
 * Kotlin EnumEntries list built once from values(), in declaration order.
 */
package com.moengage.core.model.authentication;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum JwtError {

    TIME_CONSTRAINT_FAILURE,

    DECRYPTION_FAILED,

    HEADER_TYPE_INCOMPATIBLE,

    PAYLOAD_CONTENT_MISSING,

    INVALID_SIGNATURE,

    IDENTIFIER_MISMATCH,

    UNKNOWN,

    TOKEN_NOT_AVAILABLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
