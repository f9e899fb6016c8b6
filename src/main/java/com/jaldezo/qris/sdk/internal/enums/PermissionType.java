/*
 * Two constants, CAMERA and GALLERY; getEntries returns the EnumEntries list built once from
 * values().
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PermissionType {
    CAMERA,
    GALLERY;

    public static EnumEntries<PermissionType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
