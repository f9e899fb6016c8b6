package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.data.models.response.QrisTransactionResponse
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.ConfirmationState

internal suspend fun emitTransactionState(
    flow: ApSharedFlow,
    response: QrisTransactionResponse,
    transactionAmount: Double,
    promotions: List<Any?>,
    payments: List<Any?>,
    tipAmount: Double,
    transactiontoken: String,
    inquiryid: Int
) {
    // needOtp is nullable, and null is treated like false, so it emits success.
    if (response.needOtp == true) {
        // Missing OTP details fall back to 0 and an empty phone number; totalAmount is truncated,
        // so 1500.9 becomes 1500.
        flow.emit(
            ConfirmationState.TransactionNeedOTP(
                tipAmount = tipAmount,
                totalAmount = transactionAmount.toInt(),
                payments = payments,
                promotions = promotions,
                accessToken = transactiontoken,
                otpid = response.otp?.otpId ?: 0,
                phoneNumber = response.otp?.phoneNumber ?: "",
                inquiryid = inquiryid,
                snapToken = response.status ?: ""
            )
        )
    } else {
        // This branch always reports BALANCE as the source.
        flow.emit(
            ConfirmationState.QrisTransactionSuccess(
                status = response.status ?: "",
                source = "BALANCE",
                orderid = response.id ?: 0,
                isSnap = false
            )
        )
    }
}
