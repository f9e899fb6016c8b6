/*
 * Two dialog styles; getEntries returns the single EnumEntries list built from values() when the
 * class initializes.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DialogStyle {
    SINGLE,
    VERTICAL;


    private static final EnumEntries<DialogStyle> ENTRIES = EnumEntriesKt.enumEntries(DialogStyle.values());

    public static EnumEntries<DialogStyle> getEntries() {
        return ENTRIES;
    }
}
