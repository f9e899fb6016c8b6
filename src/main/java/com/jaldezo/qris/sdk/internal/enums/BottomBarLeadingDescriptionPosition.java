package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import unnamed.o13;

/**
 * Where the leading description sits relative to the title, or NONE.
 */
public enum BottomBarLeadingDescriptionPosition {
    NONE,
    BELOW_TITLE,
    ABOVE_TITLE;

    public static EnumEntries<BottomBarLeadingDescriptionPosition> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = o13.a(values());
}
