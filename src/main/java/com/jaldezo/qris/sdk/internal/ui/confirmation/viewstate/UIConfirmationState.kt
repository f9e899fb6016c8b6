/*
 * Lists confirmation-screen UI updates: one carries a computed total, and four carry a single
 * isShown flag for tip nominal, tip percentage, admin fee or discount validation.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate

import com.jaldezo.qris.sdk.internal.base.BaseViewState

internal sealed interface UIConfirmationState : BaseViewState {
    /**
     * The amount is a Double, so the total can carry binary rounding error.
     */
    data class CalculatedTotalAmount(
        val amount: Double
    ) : UIConfirmationState

    data class TipValidationNominal(
        val isShown: Boolean
    ) : UIConfirmationState

    data class TipValidationPercentage(
        val isShown: Boolean
    ) : UIConfirmationState

    data class AdminFeeValidation(
        val isShown: Boolean
    ) : UIConfirmationState

    data class DiscountValidation(
        val isShown: Boolean
    ) : UIConfirmationState
}
