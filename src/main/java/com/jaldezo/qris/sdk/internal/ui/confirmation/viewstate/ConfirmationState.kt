/*
 * Defines a closed set of confirmation view states: error variants that carry only a message, and
 * OTP and transaction-result variants that carry payment details.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate

import com.jaldezo.qris.sdk.internal.base.BaseViewState
import com.jaldezo.qris.sdk.internal.data.models.request.Payments
import com.jaldezo.qris.sdk.internal.data.models.request.PromotionCouponCode
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendResponse

/**
 * Because the interface is sealed, an exhaustive when over ConfirmationState needs no else branch,
 * and adding a variant makes such a when fail to compile until it is handled.
 */
internal sealed interface ConfirmationState : BaseViewState {
    /**
     * Each variant is a data class with var properties, so equals and hashCode follow current
     * field values, and mutating a state changes how it compares.
     */
    data class ErrorGeneral(var message: String) : ConfirmationState
    data class ErrorPinNotMatch(var message: String) : ConfirmationState
    data class ErrorBillHasBeenPaid(var message: String) : ConfirmationState
    data class ErrorBillHasBeenExpired(var message: String) : ConfirmationState
    data class ErrorPinTemporaryLock(var message: String) : ConfirmationState
    data class ErrorPinPermanentLock(var message: String) : ConfirmationState
    data class ErrorSeverityHigh(var message: String) : ConfirmationState
    data class ErrorConfirmation(var message: String) : ConfirmationState
    data class InsufficientBalanceToPayTip(var message: String) : ConfirmationState
    data class TransactionNeedOTP(
        var tipAmount: Double,
        var amount: Int,
        var payments: List<Payments>,
        var promotions: List<PromotionCouponCode>,
        var transactionToken: String,
        var otpId: Int,
        var phoneNumber: String,
        var inquiryId: Int,
        var status: String
    ) : ConfirmationState

    /**
     * Here promotions may be null, unlike the non-null list in TransactionNeedOTP, so readers must
     * handle null.
     */
    data class SendOtpSuccess(
        var response: OtpResendResponse,
        var payments: List<Payments>,
        var promotions: List<PromotionCouponCode>?
    ) : ConfirmationState

    data class QrisTransactionSuccess(
        var status: String,
        var paymentMethod: String,
        var transactionId: Int,
        var isPaylater: Boolean
    ) : ConfirmationState

    /**
     * Holds only a URL string, with none of the status or transaction fields of
     * QrisTransactionSuccess.
     */
    data class QrisKredivoTransactionSuccess(var paylaterUrl: String) : ConfirmationState
    data class QrisTransactionFailed(var message: String) : ConfirmationState
    data class ErrorOtpLock(var message: String) : ConfirmationState
    data class ErrorOtpGeneralError(var message: String) : ConfirmationState
}
