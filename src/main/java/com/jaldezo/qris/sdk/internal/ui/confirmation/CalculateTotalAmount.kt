/*
 * Derives the payable total from transaction amount, tip and admin fee, then emits it as a
 * CalculatedTotalAmount state on the view model's confirmation flow.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.data.models.response.BenefitType
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.UIConfirmationState

internal suspend fun ConfirmationVm.calculateTotalAmountAction(
    benefitType: BenefitType?,
    transactionAmount: Double,
    tip: Double,
    adminFee: Double,
    discount: Double,
) {
    if (benefitType == BenefitType.DISCOUNT) {
        val totalAmount: Double = transactionAmount + tip + adminFee - discount
        _uiConfirmationSharedFlow.emit(
            UIConfirmationState.CalculatedTotalAmount(totalAmount)
        )
    } else {
        // A null or non-DISCOUNT benefit type ignores the discount argument: 100 + 5 + 2 with
        // discount 10 gives 107, not 97.
        val totalAmount: Double = transactionAmount + tip + adminFee
        _uiConfirmationSharedFlow.emit(
            UIConfirmationState.CalculatedTotalAmount(totalAmount)
        )
    }
}
