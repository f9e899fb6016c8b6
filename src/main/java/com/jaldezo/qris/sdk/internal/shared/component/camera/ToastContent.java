/*
 * Three toast content variants, with the same constants as AlertContent but as a separate type;
 * getEntries returns a cached EnumEntries list.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ToastContent {
    PLAIN,
    ICON,
    BUTTON;


    private static final EnumEntries<ToastContent> ENTRIES = EnumEntriesKt.enumEntries(ToastContent.values());

    public static EnumEntries<ToastContent> getEntries() {
        return ENTRIES;
    }
}
