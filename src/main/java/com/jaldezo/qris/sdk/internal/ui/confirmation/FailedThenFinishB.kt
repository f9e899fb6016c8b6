/*
 * Callback that reports a failed transaction to the internal event listener, then finishes the
 * hosting activity.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris

internal class FailedThenFinishB(private val fragment: ConfirmationFragment) : () -> Unit {
    override fun invoke() {
        InternalJaldeZoQris.internalEventListener.onTransactionFailed()
        // A null activity skips only the finish; the failure event has already been sent.
        fragment.activity?.finish()
    }
}
