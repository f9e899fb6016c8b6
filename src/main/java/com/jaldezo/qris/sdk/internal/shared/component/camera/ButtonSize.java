/*
 * Three button sizes, SMALL to LARGE; getEntries returns a cached EnumEntries list whose order
 * matches the declarations.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ButtonSize {
    SMALL,
    MEDIUM,
    LARGE;


    private static final EnumEntries<ButtonSize> ENTRIES = EnumEntriesKt.enumEntries(ButtonSize.values());

    public static EnumEntries<ButtonSize> getEntries() {
        return ENTRIES;
    }
}
