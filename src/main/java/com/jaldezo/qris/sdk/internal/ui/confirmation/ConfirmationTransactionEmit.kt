/*
 * Publishes the outcome of a submitted QRIS transaction on the shared flow. The response either
 * asks for an OTP step, or is reported as a finished balance payment. In the OTP case the caller's
 * payment details are carried forward in the state, because the follow-up step needs them.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.data.models.request.Payments
import com.jaldezo.qris.sdk.internal.data.models.request.PromotionCouponCode
import com.jaldezo.qris.sdk.internal.data.models.response.QrisTransactionResponse
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.ConfirmationState

internal suspend fun emitTransactionState(
    flow: ApSharedFlow<ConfirmationState>,
    response: QrisTransactionResponse,
    transactionAmount: Double,
    promotions: List<PromotionCouponCode>,
    payments: List<Payments>,
    tipAmount: Double,
    transactiontoken: String,
    inquiryid: Int
) {
    // needOtp is nullable, so only an explicit true leads to the OTP state; null and false both
    // take the success branch.
    if (response.needOtp == true) {
        // toInt truncates the amount, so 15000.75 becomes 15000; missing otp, phone or status
        // values fall back to 0 or an empty string.
        flow.emit(
            ConfirmationState.TransactionNeedOTP(
                tipAmount = tipAmount,
                amount = transactionAmount.toInt(),
                payments = payments,
                promotions = promotions,
                transactionToken = transactiontoken,
                otpId = response.otp?.otpId ?: 0,
                phoneNumber = response.otp?.phoneNumber ?: "",
                inquiryId = inquiryid,
                status = response.status ?: ""
            )
        )
    } else {
        // The success state always reports the BALANCE method and isPaylater false; a missing id
        // becomes 0.
        flow.emit(
            ConfirmationState.QrisTransactionSuccess(
                status = response.status ?: "",
                paymentMethod = "BALANCE",
                transactionId = response.id ?: 0,
                isPaylater = false
            )
        )
    }
}
