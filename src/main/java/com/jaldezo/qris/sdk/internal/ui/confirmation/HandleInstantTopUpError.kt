/*
 * Maps a failed instant top-up call to a state on the instant top-up flow. Missing details, a null
 * code or an unlisted code emit an unsuccessful ConfirmedResult. Four known codes emit a
 * ConfirmedError that carries the code. The amount-limit and frequency-limit codes fall through:
 * they read initiateTopupId and redirectUrl from the first detail's additional data and emit
 * ConfirmingProcess.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.data.models.ErrorResult
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.InstantTopUpState

internal suspend fun ConfirmationVm.handleInstantTopUpError(
    error: ErrorResult,
) {
    if (
        error.details.isNullOrEmpty()
    ) {
        _instantTopUpSharedFlow.emit(InstantTopUpState.ConfirmedResult(false))
    } else {
        // Only the first detail is inspected. A null code emits the failed result and returns from
        // the whole function, not just from the when.
        when (error.details.first()?.code ?: run {
            _instantTopUpSharedFlow.emit(InstantTopUpState.ConfirmedResult(false))
            return
        }) {
            "BJJ-BALANCE-LIMIT-EXCEEDED" -> {
                _instantTopUpSharedFlow.emit(
                    InstantTopUpState.ConfirmedError(
                        "BJJ-BALANCE-LIMIT-EXCEEDED",
                    ),
                )
                // Each error branch returns here, so the ConfirmingProcess emission below is
                // skipped.
                return
            }

            "BJJ-TOPUP-INTERNAL-SERVER-ERROR" -> {
                _instantTopUpSharedFlow.emit(
                    InstantTopUpState.ConfirmedError(
                        "BJJ-TOPUP-INTERNAL-SERVER-ERROR"
                    )
                )
                return
            }

            "BJJ-TOPUP-BALANCE-INSUFFICIENT" -> {
                _instantTopUpSharedFlow.emit(
                    InstantTopUpState.ConfirmedError(
                        "BJJ-TOPUP-BALANCE-INSUFFICIENT"
                    )
                )
                return
            }

            "BJJ-TOPUP-LIMIT-EXCEEDED" -> {
                _instantTopUpSharedFlow.emit(
                    InstantTopUpState.ConfirmedError(
                        "BJJ-TOPUP-LIMIT-EXCEEDED"
                    )
                )
                return
            }

            // These codes continue to the confirmation process below
            "BJJ-TOPUP-AMOUNT-LIMIT-EXCEEDED", "BJJ-TOPUP-FREQUENCY-LIMIT" -> {
            }

            else -> {
                _instantTopUpSharedFlow.emit(InstantTopUpState.ConfirmedResult(false))
                return
            }
        }
        // Reached only for the two fall-through codes. A missing key yields an empty string
        // instead of stopping, so ConfirmingProcess can carry empty values.
        val initiateTopupId =
            error.details.first().additionalData.firstOrNull { it.key == "initiateTopupId" }?.value
                ?: ""
        val redirectUrl =
            error.details.first().additionalData.firstOrNull { it.key == "redirectUrl" }?.value
                ?: ""
        _instantTopUpSharedFlow.emit(InstantTopUpState.ConfirmingProcess(initiateTopupId,
            redirectUrl))
    }
}
