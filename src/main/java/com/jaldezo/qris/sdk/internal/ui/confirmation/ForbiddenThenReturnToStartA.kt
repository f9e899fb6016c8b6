/*
 * Reports a forbidden transaction to the SDK's internal event listener, then pops the fragment's
 * navigation back stack to the graph's start destination.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import androidx.navigation.fragment.findNavController
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import kotlin.jvm.internal.Lambda

internal class ForbiddenThenReturnToStartA(private val fragment: ConfirmationFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        InternalJaldeZoQris.internalEventListener.onTransactionForbidden()
        // Passing false keeps the start destination itself on the back stack, so the user lands on
        // it.
        fragment.findNavController().popBackStack(
            fragment.findNavController().graph.startDestinationId,
            false,
        )
    }
}
