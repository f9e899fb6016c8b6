/*
 * Turns an initiate top-up response into a ConfirmedResult on the instant top-up flow.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.data.models.response.InitiateTopUpResponse
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.InstantTopUpState

internal suspend fun ConfirmationVm.handleInstantTopUpResponse(
    response: InitiateTopUpResponse,
    amountToPay: Double,
) {
    when {
        // This is a prefix check, so a code such as "2001234" also counts as success. The amount
        // is passed as its Double string, e.g. "50000.0".
        response.responseCode.startsWith("200") -> {
            _instantTopUpSharedFlow.emit(
                InstantTopUpState.ConfirmedResult(
                    isSuccess = true,
                    amount = amountToPay.toString()
                )
            )
        }

        else -> {
            _instantTopUpSharedFlow.emit(
                InstantTopUpState.ConfirmedResult(
                    isSuccess = false,
                ),
            )
        }
    }
}
