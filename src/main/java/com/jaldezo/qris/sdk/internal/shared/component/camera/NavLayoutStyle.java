package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import unnamed.EnumEntriesFactory;

public enum NavLayoutStyle {
    WHITE_TAB,
    BLUE_TAB,
    PILLS;


    /**
     * Holds the three styles in declaration order; getEntries() never rebuilds it.
     */
    private static final EnumEntries<NavLayoutStyle> ENTRIES = EnumEntriesFactory.create(NavLayoutStyle.values());

    public static EnumEntries<NavLayoutStyle> getEntries() {
        return ENTRIES;
    }
}
