/*
 * Defines the closed set of states for the QRIS tap screen: detail results for tap-in, tap-out or
 * a general tap, QR generation results, token expiry, PIN loading and three kinds of PIN error.
 */
package com.jaldezo.qris.sdk.internal.ui.qristap.viewstate

import com.jaldezo.qris.sdk.internal.base.BaseViewState
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult

/**
 * Because the interface is sealed, a `when` over it can cover every state without an else branch.
 */
internal sealed interface QrisTapViewState: BaseViewState {

    /**
     * Fields are `var`, so they can be reassigned after creation, and data-class equality and hash
     * follow their current values.
     */
    data class GetDetailTapInSuccess(
        var transactionId: String,
        var status: String,
        var amount: String,
        var dateTime: String,
        var transactionHistoryResult: TransactionHistoryResult
    ) :
        QrisTapViewState

    data class GetDetailTapOutSuccess(
        var transactionId: String,
        var status: String,
        var amount: String,
        var dateTime: String,
        var transactionHistoryResult: TransactionHistoryResult
    ) :
        QrisTapViewState

    data class GetDetailTapSuccess(
        var transactionId: String,
        var status: String,
        var amount: String,
        var dateTime: String,
        var transactionHistoryResult: TransactionHistoryResult
    ) :
        QrisTapViewState
    /**
     * A single shared instance with no payload.
     */
    data object GetDetailFailed :
        QrisTapViewState

    data class GenerateSuccess(
        val qrContent: String,
        val id: Long
    ): QrisTapViewState

    data class GenerateError(val message: String): QrisTapViewState
    data object TransactionTokenExpired: QrisTapViewState
    data object LoadingGetPin: QrisTapViewState
    /**
     * The three PIN error states each carry only a message string.
     */
    data class ErrorPinNotMatch(var message:String): QrisTapViewState
    data class ErrorPinTemporaryLock(var message:String): QrisTapViewState
    data class ErrorPinPermanentLock(var message:String): QrisTapViewState

}
