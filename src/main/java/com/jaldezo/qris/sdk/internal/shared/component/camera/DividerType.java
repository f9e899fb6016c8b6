/*
 * Three divider types; getEntries returns a cached EnumEntries list, so callers share one instance
 * instead of cloning values().
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DividerType {
    SOLID,
    DOTTED,
    SECTION;


    private static final EnumEntries<DividerType> ENTRIES = EnumEntriesKt.enumEntries(DividerType.values());

    public static EnumEntries<DividerType> getEntries() {
        return ENTRIES;
    }
}
