/*
 * Keeps the single string constant QRIS; the private constructor leaves INSTANCE as its only
 * object.
 */
package com.jaldezo.qris.sdk.internal.data.models.constants;

public final class CommonConstants {
    public static final String QRIS = "QRIS";
    public static final CommonConstants INSTANCE = new CommonConstants();

    private CommonConstants() {
    }
}
