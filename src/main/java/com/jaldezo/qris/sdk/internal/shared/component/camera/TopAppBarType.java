/*
 * Four top app bar types, two plain and two transparent; getEntries returns one cached EnumEntries
 * list in declaration order.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TopAppBarType {
    WHITE,
    BLUE,
    TRANSPARENT_WHITE,
    TRANSPARENT_BLACK;


    private static final EnumEntries<TopAppBarType> ENTRIES = EnumEntriesKt.enumEntries(TopAppBarType.values());

    public static EnumEntries<TopAppBarType> getEntries() {
        return ENTRIES;
    }
}
