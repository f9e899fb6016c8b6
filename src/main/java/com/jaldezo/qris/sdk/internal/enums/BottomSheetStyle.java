package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import unnamed.o13;

/**
 * Layout variants for a bottom sheet; getEntries lists them in declaration order.
 */
public enum BottomSheetStyle {
    PLAIN,
    SINGLE,
    HORIZONTAL,
    VERTICAL,
    SINGLE_AND_DETAIL;

    public static EnumEntries<BottomSheetStyle> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = o13.a(values());
}
