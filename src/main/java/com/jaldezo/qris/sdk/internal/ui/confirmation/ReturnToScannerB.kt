/*
 * Callback that pops the navigation back stack down to the scanner destination, keeping
 * scannerFragment itself (inclusive = false).
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import androidx.navigation.fragment.findNavController
import com.jaldezo.qris.sdk.R

internal class ReturnToScannerB(private val fragment: ConfirmationFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack(R.id.scannerFragment, false)
    }
}
