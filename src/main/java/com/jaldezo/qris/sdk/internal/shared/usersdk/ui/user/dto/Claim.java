/*
 * Lists the kinds of claim a user session can carry, from registration, login and PIN or password
 * resets to transaction, merchant and account-closing flows.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user.dto;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Claim {
    REGISTRATION,
    REGISTRATION_WEBVIEW,
    LINKING_PAYLATER,
    LOGIN,
    RESET_PIN,
    EKYC,
    SYSTEM_SERVICE,
    ADMIN,
    TRANSACTION,
    BANK_TRANSFER,
    PUSH_TO_PAYMENT,
    QRIS_TRANSACTION,
    FORGOT_PIN,
    FORGOT_PASSWORD,
    MERCHANT,
    RESET_PASSWORD,
    EXTERNAL,
    CLOSE_ACCOUNT,
    SNAP,
    LINKING_MERCHANT;

    /**
     * Wraps the array from values() once at class load, so getEntries returns the same read-only
     * list of every constant in declaration order on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
