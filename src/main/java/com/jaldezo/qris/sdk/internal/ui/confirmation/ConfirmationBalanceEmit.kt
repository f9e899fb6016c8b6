/*
 * Publishes one of two balance states on the shared flow, depending on whether the fetched balance
 * covers the total amount due.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.data.models.response.BalanceResponse
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.PaymentMethodState

internal suspend fun emitBalanceState(
    flow: ApSharedFlow<PaymentMethodState>,
    response: BalanceResponse,
    totalAmount: Double
) {
    // Equal amounts count as sufficient: balance 50000 against total 50000 emits
    // BalanceSuccessSufficient(50000).
    if (totalAmount <= response.balance) {
        flow.emit(PaymentMethodState.BalanceSuccessSufficient(response.balance))
    } else {
        flow.emit(PaymentMethodState.BalanceSuccessNotSufficient(response.balance))
    }
}
