/*
 * Turns a failed QRIS transaction's error result into a state emitted on the view model's flows.
 * An error without details is sorted by its message into an expired-bill state or a generic
 * failure. Otherwise the first detail's code picks the state, and PIN retry counts and the retry
 * delay are read from that code's additional data. Every outcome goes to _confirmationSharedFlow
 * except a token-expired code, which goes to _transactionDetailViewState.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.data.models.ErrorResult
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.ConfirmationState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.TransactionDetailHistoryState

internal class RequestTransactionQrisFailure(private val vm: ConfirmationVm) : suspend (ErrorResult) -> Unit {

    override suspend fun invoke(errorData: ErrorResult) {

        if (errorData.details.isNullOrEmpty()) {

            // The match is on the exact message text, so any other wording or casing falls through
            // to QrisTransactionFailed.
            if (errorData.message == "Bill has been expired") {
                vm._confirmationSharedFlow.emit(
                    ConfirmationState.ErrorBillHasBeenExpired(
                        errorData.message
                    )
                )
            } else {
                vm._confirmationSharedFlow.emit(
                    ConfirmationState.QrisTransactionFailed(
                        errorData.message
                    )
                )
            }

        } else {
            // Only the first detail is looked at; any later details are ignored.
            val code = errorData.details?.firstOrNull()?.code!!
            // Both lookups are keyed by the error code and yield null when the value is absent,
            // which the fallbacks below depend on.
            val additionalDataRetryIn = errorData.getAdditionalDataValue(
                code,
                "retryIn"
            )
            val additionalDataRetryCount =
                errorData.getAdditionalDataValue(code, "retryCount")
            // retryIn arrives in seconds and is shown as whole minutes rounded up, e.g. "300"
            // gives 5 and "90" gives 2. It defaults to 5 when absent.
            val retryInMinutes = additionalDataRetryIn?.toInt()?.plus(59)?.div(60) ?: 5

            // PIN errors arrive in two spellings that are handled differently. The underscore form
            // uses the wrapped count, while the hyphen form matches only the literal counts "1"
            // and "2".
            when (code) {
                "PIN_NOT_MATCH" -> {
                    // Counts wrap every three attempts: 3 or 6 give 0 (lock), 4 gives 1, 5 gives
                    // 2. A missing count shows the server message.
                    when (additionalDataRetryCount?.toInt()?.mod(3)) {
                        // The lock text uses the rounded-up minutes, for example 5 when retryIn is
                        // missing.
                        0 -> {
                            vm._confirmationSharedFlow.emit(
                                ConfirmationState.ErrorPinTemporaryLock(
                                    "Kamu sudah 3 kali salah PIN. Coba kembali setelah ${retryInMinutes} menit"
                                )
                            )
                        }
                        1 -> {
                            vm._confirmationSharedFlow.emit(
                                ConfirmationState.ErrorPinNotMatch(
                                    "PIN yang kamu masukkan salah"
                                )
                            )
                        }
                        2 -> {
                            vm._confirmationSharedFlow.emit(
                                ConfirmationState.ErrorPinNotMatch(
                                    "PIN salah, kamu punya kesempatan 1 kali lagi!"
                                )
                            )
                        }
                        else -> {
                            vm._confirmationSharedFlow.emit(
                                ConfirmationState.ErrorConfirmation(
                                    errorData.message
                                )
                            )
                        }
                    }
                }
                "PIN-NOT-MATCH" -> {
                    // Here a count of "3", any higher count or a missing count shows the server
                    // message instead of a lock.
                    when (additionalDataRetryCount) {
                        "1" -> {
                            vm._confirmationSharedFlow.emit(
                                ConfirmationState.ErrorPinNotMatch(
                                    "PIN yang kamu masukkan salah"
                                )
                            )
                        }
                        "2" -> {
                            vm._confirmationSharedFlow.emit(
                                ConfirmationState.ErrorPinNotMatch(
                                    "PIN salah, kamu punya kesempatan 1 kali lagi!"
                                )
                            )
                        }
                        else -> {
                            vm._confirmationSharedFlow.emit(
                                ConfirmationState.ErrorConfirmation(
                                    errorData.message
                                )
                            )
                        }
                    }
                }
                "PIN_SUBMIT_TEMPORARY_LOCK", "PIN-SUBMIT-TEMPORARY-LOCK" -> {
                    // Both spellings of the temporary lock show the same text as the wrapped-count
                    // lock, with the same minute calculation.
                    vm._confirmationSharedFlow.emit(
                        ConfirmationState.ErrorPinTemporaryLock(
                            "Kamu sudah 3 kali salah PIN. Coba kembali setelah ${retryInMinutes} menit"
                        )
                    )
                }
                "PIN_SUBMIT_PERMANENT_LOCK", "PIN-SUBMIT-PERMANENT-LOCK" -> {
                    // A permanent lock carries no retry delay, so the server message is shown as
                    // is.
                    vm._confirmationSharedFlow.emit(
                        ConfirmationState.ErrorPinPermanentLock(
                            errorData.message
                        )
                    )
                }
                "TransactionTokenExpired" -> {
                    // This state carries no message and goes to the transaction detail flow rather
                    // than the confirmation flow.
                    vm._transactionDetailViewState.emit(TransactionDetailHistoryState.TransactionTokenExpired)
                }
                "TransactionBillHasBeenPaid" -> {
                    vm._confirmationSharedFlow.emit(
                        ConfirmationState.ErrorBillHasBeenPaid(
                            errorData.message
                        )
                    )
                }
                "OTP-REQUEST-LOCK" -> {
                    vm._confirmationSharedFlow.emit(
                        ConfirmationState.ErrorOtpLock(
                            errorData.message
                        )
                    )
                }
                "FraudSeverity" -> {
                    vm._confirmationSharedFlow.emit(
                        ConfirmationState.ErrorSeverityHigh(
                            errorData.message
                        )
                    )
                }
                else -> {
                    // Any unrecognised code shows the server's own message.
                    vm._confirmationSharedFlow.emit(
                        ConfirmationState.ErrorConfirmation(
                            errorData.message
                        )
                    )
                }
            }
        }
    }
}
