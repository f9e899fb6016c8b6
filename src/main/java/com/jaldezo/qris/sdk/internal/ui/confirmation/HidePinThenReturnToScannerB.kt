/*
 * Callback that hides the PIN dialog, then pops the navigation back stack down to the scanner
 * destination.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import androidx.navigation.fragment.findNavController
import com.jaldezo.qris.sdk.R

internal class HidePinThenReturnToScannerB(private val fragment: ConfirmationFragment) : () -> Unit {
    override fun invoke() {
        fragment.dialogPin.hide()
        // Passing inclusive = false keeps scannerFragment on the stack and removes everything
        // above it; the Boolean result is ignored.
        fragment.findNavController().popBackStack(R.id.scannerFragment, false)
    }
}
