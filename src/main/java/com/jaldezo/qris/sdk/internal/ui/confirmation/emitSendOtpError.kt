/*
 * Passes a failed OTP send to the confirmation flow as a general OTP error that carries only the
 * error's message.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.data.models.ErrorResult
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.ConfirmationState

internal suspend fun ConfirmationVm.emitSendOtpError(result: ErrorResult) {
    _confirmationSharedFlow.emit(
        ConfirmationState.ErrorOtpGeneralError(
            message = result.message
        )
    )
}
