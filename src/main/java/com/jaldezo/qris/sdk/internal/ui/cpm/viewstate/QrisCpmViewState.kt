/*
 * Sealed outcomes for QR image generation, transaction detail lookup, PIN authorization, token
 * expiry and three distinct PIN error kinds, so an exhaustive when must handle each.
 */
package com.jaldezo.qris.sdk.internal.ui.cpm.viewstate

import android.graphics.Bitmap
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult

internal sealed interface QrisCpmViewState {
    data object GenerateFailed : QrisCpmViewState
    data class GenerateSucceeded(val bitmap: Bitmap) : QrisCpmViewState

    data object GetDetailFailed : QrisCpmViewState
    /**
     * Fields are var, so equality and hashing follow current values if mutated after creation.
     */
    data class GetDetailSuccess(
        var transactionId: String,
        var status: String,
        var amount: String,
        var dateTime: String,
        var transactionHistoryResult: TransactionHistoryResult
    ) : QrisCpmViewState

    data class PinAuthSuccess(val qrContent : String, val id : Long) : QrisCpmViewState
    data class PinAuthError(val message : String) : QrisCpmViewState

    data object TransactionTokenExpired : QrisCpmViewState

    /**
     * Each PIN failure kind is its own type carrying its own message.
     */
    data class ErrorPinNotMatch(var message: String) : QrisCpmViewState
    data class ErrorPinTemporaryLock(var message: String) : QrisCpmViewState
    data class ErrorPinPermanentLock(var message: String) : QrisCpmViewState
}
