package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import unnamed.EnumEntriesFactory;

public enum ButtonSize {
    SMALL,
    MEDIUM,
    LARGE;


    /**
     * ENTRIES mirrors values(), so it always holds exactly these three constants.
     */
    private static final EnumEntries<ButtonSize> ENTRIES = EnumEntriesFactory.create(ButtonSize.values());

    public static EnumEntries<ButtonSize> getEntries() {
        return ENTRIES;
    }
}
