package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

import com.jaldezo.qris.sdk.internal.data.models.request.PromotionCouponCode
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum
import com.jaldezo.qris.sdk.internal.helpers.failureResponse
import com.jaldezo.qris.sdk.internal.helpers.networkCall
import com.jaldezo.qris.sdk.internal.helpers.successResponse
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData

/**
 * Builds the paylater payment split (kredivoPayments, as emitSendOtpSuccess does for the OTP step),
 * submits it with the PIN and hands the outcome to handleQrisTransactionResponse or
 * handleQrisTransactionFailure.
 */
internal suspend fun KredivoTenorVm.requestTransactionQrisJob(
    voucher: ApplyVoucherViewData?,
    paymentMethod: PaymentMethodEnum,
    transactionAmount: Double,
    tenor: String,
    tipAmount: Double,
    pin: String,
    transactiontoken: String,
    inquiryid: Int
) {
    val listPromotion = arrayListOf<PromotionCouponCode>()
    val payments = kredivoPayments(voucher, paymentMethod, transactionAmount, tipAmount, tenor)

    networkCall {
        submitQrisTransaction(transactionAmount, tipAmount, payments, listPromotion, pin, transactiontoken)
    } successResponse {
        handleQrisTransactionResponse(it, transactionAmount, tipAmount, payments, listPromotion, transactiontoken, inquiryid)
    } failureResponse {
        handleQrisTransactionFailure(it)
    }
}
