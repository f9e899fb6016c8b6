/*
 * Three navigation layout styles, two tab variants and PILLS; getEntries returns the cached
 * EnumEntries list in declaration order.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum NavLayoutStyle {
    WHITE_TAB,
    BLUE_TAB,
    PILLS;


    private static final EnumEntries<NavLayoutStyle> ENTRIES = EnumEntriesKt.enumEntries(NavLayoutStyle.values());

    public static EnumEntries<NavLayoutStyle> getEntries() {
        return ENTRIES;
    }
}
