/*
 * Callback that pops the back stack down to the scanner destination, keeping it, then reports a
 * failed transaction to the internal event listener.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import androidx.navigation.fragment.findNavController
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris

internal class ReturnToScannerThenFailedA(private val fragment: ConfirmationFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack(R.id.scannerFragment, false)
        InternalJaldeZoQris.internalEventListener.onTransactionFailed()
    }
}
