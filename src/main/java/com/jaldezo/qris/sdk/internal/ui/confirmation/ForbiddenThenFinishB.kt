/*
 * Callback that reports a forbidden transaction to the internal event listener, then finishes the
 * hosting activity.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris

internal class ForbiddenThenFinishB(private val fragment: ConfirmationFragment) : () -> Unit {
    override fun invoke() {
        InternalJaldeZoQris.internalEventListener.onTransactionForbidden()
        // A null activity skips only the finish; the forbidden event has already been sent.
        fragment.activity?.finish()
    }
}
