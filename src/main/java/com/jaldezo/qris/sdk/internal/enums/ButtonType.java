/*
 * Seven constants from PRIMARY to LIGHT, with declaration order fixing ordinals; getEntries
 * returns the EnumEntries list built once from values().
 */
package com.jaldezo.qris.sdk.internal.enums;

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

    public static EnumEntries<ButtonType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
