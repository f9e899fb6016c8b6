/*
 * Four list leading options, with NONE first; getEntries returns one cached EnumEntries list in
 * declaration order.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ListLeading {
    NONE,
    BRAND_ICON,
    FLAT_ICON,
    CHECKBOX;


    private static final EnumEntries<ListLeading> ENTRIES = EnumEntriesKt.enumEntries(ListLeading.values());

    public static EnumEntries<ListLeading> getEntries() {
        return ENTRIES;
    }
}
