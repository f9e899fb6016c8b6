package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import unnamed.EnumEntriesFactory;

/**
 * Reordering constants changes ordinal() and the iteration order returned by getEntries().
 */
public enum BottomSheetStyle {
    PLAIN,
    SINGLE,
    HORIZONTAL,
    VERTICAL;


    private static final EnumEntries<BottomSheetStyle> ENTRIES = EnumEntriesFactory.create(BottomSheetStyle.values());

    public static EnumEntries<BottomSheetStyle> getEntries() {
        return ENTRIES;
    }
}
