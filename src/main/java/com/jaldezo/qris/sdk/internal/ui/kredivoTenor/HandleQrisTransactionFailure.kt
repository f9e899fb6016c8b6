/*
 * Turns a failed QRIS submission into a UI state. A result without details emits
 * QrisTransactionFailed with the message. Otherwise the first detail's code picks the branch, and
 * retryIn and retryCount are read from additional data keyed by that code. Only token expiry goes
 * to the transaction detail flow; all other states go to the confirmation flow, and unknown codes
 * become ErrorConfirmation with the server message.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

import com.jaldezo.qris.sdk.internal.data.models.ErrorResult
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.ConfirmationState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.TransactionDetailHistoryState

internal suspend fun KredivoTenorVm.handleQrisTransactionFailure(result: ErrorResult) {

    val details = result.details
    // A null list and an empty list are handled alike, and nothing below runs.
    if (details.isNullOrEmpty()) {
        this._confirmationSharedFlow.emit(ConfirmationState.QrisTransactionFailed(result.message))
        return
    }

    // Only the first detail is used; any later details are ignored.
    val errorCode = details.firstOrNull()?.code!!
    // Defaults to 300 seconds when absent. Rounded up to whole minutes: 300 → 5, 90 → 2,
    // 1 to 60 → 1.
    val retryInSeconds = result.getAdditionalDataValue(errorCode, "retryIn")?.toInt() ?: 5 * 60
    val retryIn = (retryInSeconds + 59) / 60
    // Kept as a raw string: the dashed PIN code compares it as text, and the underscored code
    // parses it.
    val retryCountString = result.getAdditionalDataValue(errorCode, "retryCount")

    when (errorCode) {
        "TransactionTokenExpired" -> {
            // The only branch that writes to the transaction detail flow instead of the
            // confirmation flow.
            this._transactionDetailViewState.emit(TransactionDetailHistoryState.TransactionTokenExpired)
        }

        "PIN-NOT-MATCH" -> {
            // Exact text match: "1" and "2" give the attempt messages, while "3", "01" or a
            // missing value fall to the generic error.
            when (retryCountString) {
                "1" -> this._confirmationSharedFlow.emit(
                    ConfirmationState.ErrorPinNotMatch("PIN yang kamu masukkan salah")
                )

                "2" -> this._confirmationSharedFlow.emit(
                    ConfirmationState.ErrorPinNotMatch("PIN salah, kamu punya kesempatan 1 kali lagi!")
                )

                else -> this._confirmationSharedFlow.emit(
                    ConfirmationState.ErrorConfirmation(result.message)
                )
            }
        }

        "PIN_NOT_MATCH" -> {
            // The retry count cycles 1, 2, 0; every third failure is a temporary lock
            when (retryCountString?.toInt()?.mod(3)) {
                // A missing retry count falls back to the generic message; a count of 4
                // shows the first message again.
                1 -> this._confirmationSharedFlow.emit(
                    ConfirmationState.ErrorPinNotMatch("PIN yang kamu masukkan salah")
                )

                // The second failure in a cycle warns that one attempt is left.
                2 -> this._confirmationSharedFlow.emit(
                    ConfirmationState.ErrorPinNotMatch("PIN salah, kamu punya kesempatan 1 kali lagi!")
                )

                // Reached by counts 3, 6 and also 0. With retryIn 90 seconds, the message says "2
                // menit".
                0 -> this._confirmationSharedFlow.emit(
                    ConfirmationState.ErrorPinTemporaryLock("Kamu sudah 3 kali salah PIN. Coba kembali setelah $retryIn menit")
                )

                else -> this._confirmationSharedFlow.emit(
                    ConfirmationState.ErrorConfirmation(result.message)
                )
            }
        }

        "PIN_SUBMIT_PERMANENT_LOCK", "PIN-SUBMIT-PERMANENT-LOCK" -> {
            // Both spellings of the code map to the same state and show the server message
            // unchanged.
            this._confirmationSharedFlow.emit(ConfirmationState.ErrorPinPermanentLock(result.message))
        }

        "PIN_SUBMIT_TEMPORARY_LOCK", "PIN-SUBMIT-TEMPORARY-LOCK" -> {
            // Uses the same text and rounded minutes as the third-failure branch above.
            this._confirmationSharedFlow.emit(
                ConfirmationState.ErrorPinTemporaryLock("Kamu sudah 3 kali salah PIN. Coba kembali setelah $retryIn menit")
            )
        }

        "OTP-REQUEST-LOCK" -> {
            // Shows the server message as an OTP lock.
            this._confirmationSharedFlow.emit(ConfirmationState.ErrorOtpLock(result.message))
        }

        else -> {
            // Covers every code not listed, including the empty string.
            this._confirmationSharedFlow.emit(ConfirmationState.ErrorConfirmation(result.message))
        }
    }

}
