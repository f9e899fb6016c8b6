/*
 * Starts an instant top-up by passing the amount fixed at construction to the fragment's view
 * model on each invocation.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import kotlin.jvm.internal.Lambda

internal class InitiateInstantTopUp(private val fragment: ConfirmationFragment, private val amountToTopUp: Double) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.viewModel.initiateInstantTopUp(amountToTopUp)
    }
}
