/*
 * Routes a QRIS submission response to exactly one view state. A response that needs OTP becomes
 * an OTP confirmation state that carries the original amounts, payments, promotions, token and
 * inquiry id, so the OTP step has everything needed to continue. A response that is not VOID and
 * has a paylater web URL becomes a success state carrying that URL. Any other response goes to the
 * transaction detail flow as a failed transaction.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import com.jaldezo.qris.sdk.internal.data.models.request.Payments
import com.jaldezo.qris.sdk.internal.data.models.request.PromotionCouponCode
import com.jaldezo.qris.sdk.internal.data.models.response.QrisTransactionResponse
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.ConfirmationState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.TransactionDetailHistoryState

internal suspend fun KredivoTenorVm.handleQrisTransactionResponse(
    response: QrisTransactionResponse,
    transactionAmount: Double,
    tipAmount: Double,
    payments: List<Payments>,
    promotions: List<PromotionCouponCode>,
    transactiontoken: String,
    inquiryid: Int
) {
    // needOtp is nullable, so only an explicit true takes this branch; null or false falls through
    // to the checks below.
    if (response.needOtp == true) {
        // toInt truncates the amount, e.g. 15000.75 becomes 15000, while the tip stays a Double; a
        // missing otp block yields id 0 and an empty phone number.
        _confirmationSharedFlow.emit(
            ConfirmationState.TransactionNeedOTP(
                tipAmount,
                transactionAmount.toInt(),
                payments,
                promotions,
                transactiontoken,
                response.otp?.otpId ?: 0,
                response.otp?.phoneNumber ?: "",
                inquiryid,
                response.status ?: ""
            )
        )
    } else if (response.status != "VOID" && response.paylaterWebUrl != null) {
        _confirmationSharedFlow.emit(
            ConfirmationState.QrisKredivoTransactionSuccess(
                response.paylaterWebUrl
            )
        )
    } else {
        // Reached when status is VOID or no web URL came back; the amount text comes from the
        // Double, e.g. 15000.0 gives "15000.0".
        _transactionDetailViewState.emit(
            TransactionDetailHistoryState.FailedTransaction(
                "${response.id}",
                response.status ?: "",
                "$transactionAmount",
                "",
                TransactionHistoryResult(
                    "",
                    "",
                    response.status ?: "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                ),
                arrayListOf()
            )
        )
    }
}
