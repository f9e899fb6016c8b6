/*
 * Lists the four channels an OTP can be sent over: email, SMS, WhatsApp and inbox.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum OtpMechanism {
    EMAIL,
    SMS,
    WHATSAPP,
    INBOX;

    /**
     * Built once from values(); getEntries returns this same read-only list in declaration order.
     */
    private static final EnumEntries<OtpMechanism> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OtpMechanism> getEntries() {
        return $ENTRIES;
    }
}
