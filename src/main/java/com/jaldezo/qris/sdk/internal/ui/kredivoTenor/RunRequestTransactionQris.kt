package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

import com.jaldezo.qris.sdk.internal.data.models.request.Payments
import com.jaldezo.qris.sdk.internal.data.models.request.PromotionCouponCode
import com.jaldezo.qris.sdk.internal.data.models.request.TransactionRequestData
import com.jaldezo.qris.sdk.internal.data.models.response.BenefitType
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionResponse
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum
import com.jaldezo.qris.sdk.internal.helpers.failureResponse
import com.jaldezo.qris.sdk.internal.helpers.networkCall
import com.jaldezo.qris.sdk.internal.helpers.successResponse
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.ConfirmationState

/**
 * Builds the payment split, submits it with the PIN, and emits success or delegates failure
 * handling.
 */
internal suspend fun KredivoTenorVm.runRequestTransactionQris(
    voucher: ApplyVoucherViewData?,
    paymentMethod: PaymentMethodEnum,
    transactionAmount: Double,
    tenor: String,
    tipAmount: Double,
    pin: String,
    transactiontoken: String,
    inquiryid: Int
) {

    // Never filled; the voucher travels as a payment leg, so coupons is always sent empty.
    val listPromotion = arrayListOf<PromotionCouponCode>()
    val payments = arrayListOf<Payments>()
    // Only DISCOUNT or no voucher builds payments; any other benefit type sends the request with
    // an empty payment list.
    when (voucher?.benefitType) {

        BenefitType.DISCOUNT -> {

            // toLong truncates, e.g. 100000.0 - 15000.0 gives "85000", and 1500.75 would give
            // "1500".
            payments.add(
                Payments(
                    paymentReferenceCode = paymentMethod.name,
                    amount = (transactionAmount - voucher!!.redemptionValue).toLong().toString(),
                    partnerCode = "KREDIVO",
                    kredivoTenor = tenor
                )
            )
            payments.add(
                Payments(
                    paymentReferenceCode = "VOUCHER",
                    amount = voucher.redemptionValue.toLong().toString(),
                    couponCode = voucher.couponCode
                )
            )
            // The tip is charged to balance as its own leg, not added to the Kredivo amount; zero
            // or negative tips add no leg.
            if (tipAmount > 0) {
                payments.add(
                    Payments(
                        paymentReferenceCode = "BALANCE",
                        amount = tipAmount.toLong().toString()
                    )
                )
            }
        }

        null -> {

            payments.add(
                Payments(
                    paymentReferenceCode = paymentMethod.name,
                    amount = transactionAmount.toLong().toString(),
                    partnerCode = "KREDIVO",
                    kredivoTenor = tenor
                )
            )
            if (tipAmount > 0) {
                payments.add(
                    Payments(
                        paymentReferenceCode = "BALANCE",
                        amount = tipAmount.toLong().toString()
                    )
                )
            }
        }
        else -> {}
    }

    this.networkCall {
        this.qrisService.qrisTransactionRequest(
            data = TransactionRequestData(
                tipsAmount = tipAmount,
                payments = payments,
                coupons = listPromotion,
                totalAmount = transactionAmount
            ),
            pin = pin,
            transactiontoken = transactiontoken
        )
    }.successResponse {
        // Unchecked cast: any other success type throws ClassCastException.
        val transactionResponse = it as TransactionResponse
        // Amount, tip, payments and coupons come from the locally built request, not the server;
        // token and inquiry id are the caller's.
        this._confirmationSharedFlow.emit(
            ConfirmationState.QrisTransactionSuccess(
                TransactionResponse(
                    transactionid = transactionResponse.transactionid,
                    amount = transactionAmount.toString(),
                    tip = tipAmount.toString(),
                    status = transactionResponse.status,
                    paymentitems = payments,
                    couponitems = listPromotion,
                    transactionlogid = transactionResponse.transactionlogid,
                    timestamp = transactionResponse.timestamp,
                    paymentreferencecode = transactionResponse.paymentreferencecode,
                    kredivotenor = transactionResponse.kredivotenor,
                    transactiontoken = transactiontoken,
                    inquiryid = inquiryid,
                )
            )
        )
    }.failureResponse {
        handleQrisTransactionFailure(it)
    }
}
