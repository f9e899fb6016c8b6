/*
 * Callback that asks the hosting activity to finish, then reports a failed transaction to the
 * internal event listener.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris

internal class FinishThenFailedA(private val fragment: ConfirmationFragment) : () -> Unit {
    override fun invoke() {
        // A null activity skips the finish, but the failure event below still fires.
        fragment.activity?.finish()
        InternalJaldeZoQris.internalEventListener.onTransactionFailed()
    }
}
