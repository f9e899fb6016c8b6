/*
 * Describes a balance lookup for the payment method: loading, failed with a message, or an amount
 * whose state type says whether it is enough.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate

import com.jaldezo.qris.sdk.internal.base.BaseViewState

internal sealed interface PaymentMethodState : BaseViewState {

    data class BalanceSuccessSufficient(val amount: Double) :
        PaymentMethodState

    data class BalanceSuccessNotSufficient(val amount: Double) : PaymentMethodState
    data class BalanceError(
        val message: String
    ) : PaymentMethodState

    /**
     * A single shared instance, since loading carries no data.
     */
    data object LoadingGetBalance : PaymentMethodState
}
