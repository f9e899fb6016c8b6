/*
 * Callback that hides the PIN dialog, asks the hosting activity to finish, then reports a failed
 * transaction.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris

internal class HidePinFinishThenFailedA(private val fragment: ConfirmationFragment) : () -> Unit {
    override fun invoke() {
        fragment.dialogPin.hide()
        // A null activity skips only this step; the dialog is already hidden and the failure event
        // still fires.
        fragment.activity?.finish()
        InternalJaldeZoQris.internalEventListener.onTransactionFailed()
    }
}
