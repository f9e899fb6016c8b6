/*
 * Two loading styles; getEntries returns a cached EnumEntries list holding both constants in the
 * order declared.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LoadingStyle {
    JALDEZO,
    SPINNER;


    private static final EnumEntries<LoadingStyle> ENTRIES = EnumEntriesKt.enumEntries(LoadingStyle.values());

    public static EnumEntries<LoadingStyle> getEntries() {
        return ENTRIES;
    }
}
