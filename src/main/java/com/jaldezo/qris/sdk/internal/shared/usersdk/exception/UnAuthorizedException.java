/*
 * An IOException whose message is required and kept non-null.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.exception;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class UnAuthorizedException extends IOException {
    private final String message;

    /**
     * A null message throws at construction; getMessage returns the stored field, which matches
     * the text passed to super.
     */
    public UnAuthorizedException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
