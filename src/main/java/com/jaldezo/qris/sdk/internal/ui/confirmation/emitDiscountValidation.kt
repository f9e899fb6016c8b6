/*
 * Tells the confirmation UI whether a discount benefit is in effect by emitting a
 * DiscountValidation state.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.data.models.response.BenefitType
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.UIConfirmationState

internal suspend fun ConfirmationVm.emitDiscountValidation(type: BenefitType?) {
    if (type == BenefitType.DISCOUNT) {
        _uiConfirmationSharedFlow.emit(UIConfirmationState.DiscountValidation(true))
    } else {
        // A null type or any type other than DISCOUNT, such as BALANCE or POINT, yields false.
        _uiConfirmationSharedFlow.emit(UIConfirmationState.DiscountValidation(false))
    }
}
