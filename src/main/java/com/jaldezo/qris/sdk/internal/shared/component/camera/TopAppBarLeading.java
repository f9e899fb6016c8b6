/*
 * Three top app bar leading options; getEntries returns one EnumEntries list built from values()
 * and shared by all callers.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TopAppBarLeading {
    NONE,
    BACK,
    CLOSE;


    private static final EnumEntries<TopAppBarLeading> ENTRIES = EnumEntriesKt.enumEntries(TopAppBarLeading.values());

    public static EnumEntries<TopAppBarLeading> getEntries() {
        return ENTRIES;
    }
}
