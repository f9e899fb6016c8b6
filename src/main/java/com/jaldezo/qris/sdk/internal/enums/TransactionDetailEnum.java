/*
 * Five constants, each carrying a fixed display label passed to the constructor and read back
 * through getValue; getEntries returns them in declaration order, from TRANSACTIONAMOUNT to
 * TOTALAMOUNT.
 */
package com.jaldezo.qris.sdk.internal.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TransactionDetailEnum {
    TRANSACTIONAMOUNT("Nominal Transaksi"),
    TIP("Tip"),
    ADMIN_FEE("Biaya Admin"),
    DISCOUNT("Promo Diskon"),
    TOTALAMOUNT("Total Bayar");

    private final String value;

    TransactionDetailEnum(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries<TransactionDetailEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
