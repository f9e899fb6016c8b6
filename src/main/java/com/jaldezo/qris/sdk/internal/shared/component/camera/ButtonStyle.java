/*
 * Four button styles; getEntries exposes an EnumEntries list computed once from values(), so
 * repeated calls allocate no new array.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ButtonStyle {
    FILLED,
    OUTLINE,
    NUDE,
    LINK;


    private static final EnumEntries<ButtonStyle> ENTRIES = EnumEntriesKt.enumEntries(ButtonStyle.values());

    public static EnumEntries<ButtonStyle> getEntries() {
        return ENTRIES;
    }
}
