/*
 * Does nothing when invoked; fills places needing a () -> Unit.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp

internal object OtpInitObserverNoOp : () -> Unit {
    override fun invoke() {}
}
