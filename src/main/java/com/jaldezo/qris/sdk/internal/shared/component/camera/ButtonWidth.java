/*
 * Two button width modes; getEntries returns a cached EnumEntries list of both, with WRAP_CONTENT
 * first as declared.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ButtonWidth {
    WRAP_CONTENT,
    MATCH_PARENT;


    private static final EnumEntries<ButtonWidth> ENTRIES = EnumEntriesKt.enumEntries(ButtonWidth.values());

    public static EnumEntries<ButtonWidth> getEntries() {
        return ENTRIES;
    }
}
