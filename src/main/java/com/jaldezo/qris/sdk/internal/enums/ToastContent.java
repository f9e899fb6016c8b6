/*
 * Three constants, PLAIN, ICON and BUTTON; getEntries returns the EnumEntries list cached in a
 * static field.
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ToastContent {
    PLAIN,
    ICON,
    BUTTON;

    public static EnumEntries<ToastContent> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
