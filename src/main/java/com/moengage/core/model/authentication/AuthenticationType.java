package com.moengage.core.model.authentication;

import kotlin.enums.EnumEntries;

import unnamed.EnumEntriesFactory;

public enum AuthenticationType {

    /**
     * JWT is the only authentication type this enum can express.
     */
    JWT;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
