package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import unnamed.EnumEntriesFactory;

public enum TopAppBarTrailing {
    NONE,
    ICON,
    BUTTON;


    /**
     * Built once from values(); NONE is first in its iteration order.
     */
    private static final EnumEntries<TopAppBarTrailing> ENTRIES = EnumEntriesFactory.create(TopAppBarTrailing.values());

    public static EnumEntries<TopAppBarTrailing> getEntries() {
        return ENTRIES;
    }
}
