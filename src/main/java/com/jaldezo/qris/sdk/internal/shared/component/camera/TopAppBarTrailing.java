/*
 * Three top app bar trailing options, with NONE first; getEntries returns the EnumEntries list
 * cached when the class initializes.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TopAppBarTrailing {
    NONE,
    ICON,
    BUTTON;


    private static final EnumEntries<TopAppBarTrailing> ENTRIES = EnumEntriesKt.enumEntries(TopAppBarTrailing.values());

    public static EnumEntries<TopAppBarTrailing> getEntries() {
        return ENTRIES;
    }
}
