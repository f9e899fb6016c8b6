package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import unnamed.EnumEntriesFactory;

public enum CardGroupOrientation {
    VERTICAL,
    HORIZONTAL;


    /**
     * Created at class initialization; its order follows the declaration order of these constants.
     */
    private static final EnumEntries<CardGroupOrientation> ENTRIES = EnumEntriesFactory.create(CardGroupOrientation.values());

    public static EnumEntries<CardGroupOrientation> getEntries() {
        return ENTRIES;
    }
}
