/*
 * Starts an instant top-up for the amount to pay, sent as its Double string such as "25000.0", and
 * returns the service's result unchanged.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.data.models.request.InitiateTopUpRequest
import com.jaldezo.qris.sdk.internal.data.models.request.InitiateTopUpType

internal suspend fun ConfirmationVm.requestInstantTopUp(
    amountToPay: Double
) = instantTopUpService.initiateTopUp(
    InitiateTopUpRequest(
        amountToPay.toString(),
        InitiateTopUpType.INSTANT_TOPUP,
    )
)
