/*
 * Shared string constants for logging, currency display, PIN error text, a time zone label and key
 * names.
 */
package com.jaldezo.qris.sdk.internal.helpers;

import org.jetbrains.annotations.NotNull;

public final class DefaultConstants {
    @NotNull
    public static final String logTag = "QrisSdk";
    @NotNull
    public static final String valueRp = "Rp";
    @NotNull
    public static final String valueRp0 = "Rp0";
    @NotNull
    public static final String errorMessagePinFirstAttempt = "PIN yang kamu masukkan salah";
    /**
     * Tells the user one try remains; this class keeps no attempt count.
     */
    @NotNull
    public static final String errorMessagePinSecondAttempt = "PIN salah, kamu punya kesempatan 1 kali lagi!";
    @NotNull
    public static final String timeZoneWIB = "WIB";
    @NotNull
    public static final String keyItemName = "itemName";
    @NotNull
    public static final String transactionToken = "X-Transaction-Token";
    @NotNull
    public static final String keyTip = "tip";
    public static final DefaultConstants INSTANCE;

    private DefaultConstants() {
    }



    static {
        // Eager singleton created when the class loads; the private constructor allows no other
        // instance.
        DefaultConstants instance = new DefaultConstants();
        INSTANCE = instance;
    }
}
