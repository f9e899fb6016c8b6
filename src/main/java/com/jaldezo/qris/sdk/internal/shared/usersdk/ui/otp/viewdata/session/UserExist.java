/*
 * Lists four user-registration outcomes, with getEntries exposing them as a Kotlin EnumEntries
 * list built once from values().
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.session;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum UserExist {
    REG_BE,
    REG_CUST,
    NOT_REG,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
