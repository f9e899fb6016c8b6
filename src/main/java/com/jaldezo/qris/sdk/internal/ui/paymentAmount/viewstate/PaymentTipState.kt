/*
 * Closed set of tip states that are also a BaseViewState; a fixed tip keeps its amount as a
 * string, while a percentage tip keeps a Double.
 */
package com.jaldezo.qris.sdk.internal.ui.paymentAmount.viewstate

import com.jaldezo.qris.sdk.internal.base.BaseViewState

sealed interface PaymentTipState : BaseViewState {
    data object WithTipAmount : PaymentTipState
    data object WithoutTipAmount : PaymentTipState
    data class WithFixedTipAmount(
        val amount: String
    ) : PaymentTipState

    data class WithPercentageTipAmount(
        val percentage: Double
    ) : PaymentTipState
}
