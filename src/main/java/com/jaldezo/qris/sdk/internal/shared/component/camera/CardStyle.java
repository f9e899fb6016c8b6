package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import unnamed.EnumEntriesFactory;

public enum CardStyle {
    NON_CUSTOM,
    CUSTOM;


    /**
     * Built once; NON_CUSTOM stays first because values() keeps declaration order.
     */
    private static final EnumEntries<CardStyle> ENTRIES = EnumEntriesFactory.create(CardStyle.values());

    public static EnumEntries<CardStyle> getEntries() {
        return ENTRIES;
    }
}
