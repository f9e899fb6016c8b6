/*
 * Four bottom-sheet styles; getEntries hands back a single EnumEntries list created once at class
 * load and ordered as declared.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BottomSheetStyle {
    PLAIN,
    SINGLE,
    HORIZONTAL,
    VERTICAL;


    private static final EnumEntries<BottomSheetStyle> ENTRIES = EnumEntriesKt.enumEntries(BottomSheetStyle.values());

    public static EnumEntries<BottomSheetStyle> getEntries() {
        return ENTRIES;
    }
}
