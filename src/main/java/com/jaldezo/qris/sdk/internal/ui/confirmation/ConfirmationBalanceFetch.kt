/*
 * Returns the payment method service's balance result unchanged, adding no handling of its own.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.data.service.PaymentMethodService

internal suspend fun fetchBalance(
    paymentMethodService: PaymentMethodService
) = paymentMethodService.getBalance()
