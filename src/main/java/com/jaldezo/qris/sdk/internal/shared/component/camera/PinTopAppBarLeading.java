/*
 * Three pin top app bar leading options, NONE, BACK and CLOSE; getEntries returns one EnumEntries
 * list cached at class load.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PinTopAppBarLeading {
    NONE,
    BACK,
    CLOSE;


    private static final EnumEntries<PinTopAppBarLeading> ENTRIES = EnumEntriesKt.enumEntries(PinTopAppBarLeading.values());

    public static EnumEntries<PinTopAppBarLeading> getEntries() {
        return ENTRIES;
    }
}
