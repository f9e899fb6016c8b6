package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.VoucherValidationState
import kotlin.jvm.internal.Lambda

internal class RevertToPersonalTab(
    private val fragment: ConfirmationFragment,
    private val state: VoucherValidationState,
) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.restoreTabSelectionCache(true)
        // Reset payment method selection to the last personal selection
        fragment.selectedPaymentMethod = fragment.lastPersonalSelectionCode
        // When the previous card's value is blank, only the cache and selected method are
        // restored and the tab stays as it is.
        if (!(state as VoucherValidationState.VoucherSelected).previousCard.value.isNullOrBlank()) {
            fragment.binding.paymentMethod.requestVoucherValidationOnNextBusinessTab()
            fragment.binding.paymentMethod.changeNavLocation(fragment.TAB_PERSONAL_INDEX)
            // Re-select the previous card once the tab switch has been applied
            fragment.binding.paymentMethod.post {
                (state as VoucherValidationState.VoucherSelected).previousCard.clickCard(true)
            }
            // Runs immediately, so the voucher state change does not wait for the posted click.
            fragment.handleVoucherSelectionStateChange((state as VoucherValidationState.VoucherSelected).previousCard)
        }
    }
}
