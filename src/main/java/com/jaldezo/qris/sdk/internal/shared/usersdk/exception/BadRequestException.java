/*
 * Carries a parsed BadRequestResponse inside an IOException, so handlers that catch IOException
 * also catch it.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.exception;

import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.BadRequestResponse;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class BadRequestException extends IOException {
    private final BadRequestResponse errorData;

    /**
     * The exception message comes from errorData.getMessage(), and the whole response stays
     * available through getErrorData.
     */
    public BadRequestException(BadRequestResponse errorData) {
        super(errorData.getMessage());
        Intrinsics.checkNotNullParameter(errorData, "errorData");
        this.errorData = errorData;
    }

    public final BadRequestResponse getErrorData() {
        return this.errorData;
    }
}
