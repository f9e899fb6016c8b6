/*
 * Three alert content variants; getEntries returns one Kotlin EnumEntries list, built once from
 * values(), in declaration order.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AlertContent {
    PLAIN,
    ICON,
    BUTTON;


    private static final EnumEntries<AlertContent> ENTRIES = EnumEntriesKt.enumEntries(AlertContent.values());

    public static EnumEntries<AlertContent> getEntries() {
        return ENTRIES;
    }
}
