/*
 * Another do-nothing () -> Unit callback, behaving exactly like OtpInitObserverNoOp.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp

internal object OtpInitObserverNoOpAlt : () -> Unit {
    override fun invoke() {}
}
