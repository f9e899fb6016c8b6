/*
 * Sealed set of outcomes for the QR-after-PIN flow: a QR with content and id, a generation error,
 * three kinds of PIN failure each carrying a message, or an expired transaction token.
 */
package com.jaldezo.qris.sdk.internal.ui.cpmauth.viewstate

import com.jaldezo.qris.sdk.internal.base.BaseViewState

sealed interface CpmAuthViewState : BaseViewState {

    data class GenerateSuccess(val qrContent: String, val id: Long) : CpmAuthViewState

    data class GenerateError(val message: String) : CpmAuthViewState

    data class ErrorPinNotMatch(var message: String) : CpmAuthViewState

    data class ErrorPinTemporaryLock(var message: String) : CpmAuthViewState

    data class ErrorPinPermanentLock(var message: String) : CpmAuthViewState

    data object TransactionTokenExpired : CpmAuthViewState
}
