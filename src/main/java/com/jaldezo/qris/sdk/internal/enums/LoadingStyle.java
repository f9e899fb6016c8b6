package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Loading indicator variants, either the branded JALDEZO one or a spinner.
 */
public enum LoadingStyle {
    JALDEZO,
    SPINNER;

    public static EnumEntries<LoadingStyle> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
