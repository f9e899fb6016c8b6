/*
 * Two card group orientations, with VERTICAL first; getEntries returns an EnumEntries list built
 * once from values() and reused.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CardGroupOrientation {
    VERTICAL,
    HORIZONTAL;


    private static final EnumEntries<CardGroupOrientation> ENTRIES = EnumEntriesKt.enumEntries(CardGroupOrientation.values());

    public static EnumEntries<CardGroupOrientation> getEntries() {
        return ENTRIES;
    }
}
