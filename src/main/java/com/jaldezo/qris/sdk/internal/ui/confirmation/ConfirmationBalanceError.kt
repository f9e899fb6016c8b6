/*
 * Turns a failed balance lookup into a BalanceError state on the shared flow, passing on only the
 * error's message.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.data.models.ErrorResult
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.PaymentMethodState

internal suspend fun emitBalanceError(
    flow: ApSharedFlow<PaymentMethodState>,
    result: ErrorResult
) {
    flow.emit(PaymentMethodState.BalanceError(result.message))
}
