package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import unnamed.EnumEntriesFactory;

public enum LoadingStyle {
    JALDEZO,
    SPINNER;


    /**
     * Built once at class initialization from values(), in declaration order.
     */
    private static final EnumEntries<LoadingStyle> ENTRIES = EnumEntriesFactory.create(LoadingStyle.values());

    public static EnumEntries<LoadingStyle> getEntries() {
        return ENTRIES;
    }
}
