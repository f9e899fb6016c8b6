/*
 * Seven button types; getEntries returns the one EnumEntries list built at class initialization,
 * listing them in declaration order.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ButtonType {
    PRIMARY,
    PRIMARY_WHITE,
    SUCCESS,
    WARNING,
    DANGER,
    INFO,
    LIGHT;


    private static final EnumEntries<ButtonType> ENTRIES = EnumEntriesKt.enumEntries(ButtonType.values());

    public static EnumEntries<ButtonType> getEntries() {
        return ENTRIES;
    }
}
