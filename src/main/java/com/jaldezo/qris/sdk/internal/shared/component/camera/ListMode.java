/*
 * Three list modes, SINGLE to TRIPLE; getEntries returns a single EnumEntries list created once
 * from values().
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ListMode {
    SINGLE,
    DOUBLE,
    TRIPLE;


    private static final EnumEntries<ListMode> ENTRIES = EnumEntriesKt.enumEntries(ListMode.values());

    public static EnumEntries<ListMode> getEntries() {
        return ENTRIES;
    }
}
