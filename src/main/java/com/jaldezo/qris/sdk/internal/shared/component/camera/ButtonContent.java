/*
 * Five button content variants; getEntries returns one EnumEntries list, built once from values()
 * in declaration order and shared across calls.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ButtonContent {
    TEXT,
    LEADING,
    TRAILING_AND_LEADING,
    TRAILING,
    ICON;


    private static final EnumEntries<ButtonContent> ENTRIES = EnumEntriesKt.enumEntries(ButtonContent.values());

    public static EnumEntries<ButtonContent> getEntries() {
        return ENTRIES;
    }
}
