/*
 * Five empty-state styles, three named for button layouts and two for illustration layouts;
 * getEntries returns one cached EnumEntries list in declaration order.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum EmptyStateStyle {
    SINGLE_BUTTON,
    HORIZONTAL_BUTTON,
    VERTICAL_BUTTON,
    HORIZONTAL_ILLUSTRATION,
    VERTICAL_ILLUSTRATION;


    private static final EnumEntries<EmptyStateStyle> ENTRIES = EnumEntriesKt.enumEntries(EmptyStateStyle.values());

    public static EnumEntries<EmptyStateStyle> getEntries() {
        return ENTRIES;
    }
}
