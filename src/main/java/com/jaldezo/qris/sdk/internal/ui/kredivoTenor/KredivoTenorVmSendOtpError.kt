/*
 * Wraps the message of an error result in an OTP general-error state and emits it on the
 * confirmation shared flow.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

import com.jaldezo.qris.sdk.internal.data.models.ErrorResult
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.ConfirmationState

internal suspend fun KredivoTenorVm.emitOtpGeneralError(result: ErrorResult) {
    _confirmationSharedFlow.emit(
        ConfirmationState.ErrorOtpGeneralError(
            result.message
        )
    )
}
