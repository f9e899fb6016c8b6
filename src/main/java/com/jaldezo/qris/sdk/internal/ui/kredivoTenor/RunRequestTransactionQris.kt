/*
 * Builds the payment legs for a Kredivo tenor purchase. Unlike the OTP path, the discount comes
 * off the purchase amount alone, and the tip becomes its own BALANCE leg only when it is positive.
 * The same payments and empty promotion list are passed both to the submit call and to the success
 * handler, so the response is handled against exactly what was sent.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

import com.jaldezo.qris.sdk.internal.data.models.request.Payments
import com.jaldezo.qris.sdk.internal.data.models.request.PromotionCouponCode
import com.jaldezo.qris.sdk.internal.data.models.response.BenefitType
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum
import com.jaldezo.qris.sdk.internal.helpers.failureResponse
import com.jaldezo.qris.sdk.internal.helpers.networkCall
import com.jaldezo.qris.sdk.internal.helpers.successResponse
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData

/**
 * Builds the payment split, submits it with the PIN, and hands the response to
 * handleQrisTransactionResponse or the failure to handleQrisTransactionFailure.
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

    // Never filled; the voucher travels as a payment leg, so promotions is always sent empty.
    val listPromotion = arrayListOf<PromotionCouponCode>()
    // Legs go in a fixed order: Kredivo first, then the voucher, then the balance.
    val payments = arrayListOf<Payments>()
    // Any benefit type other than DISCOUNT builds the same payments as no voucher.
    when (voucher?.benefitType) {

        BenefitType.DISCOUNT -> {

            // The Kredivo leg excludes the tip: 100000 - 20000 = 80000. Fractions are cut by
            // toLong, so 99999.9 gives "99999".
            payments.add(
                Payments(
                    method = paymentMethod.name,
                    amount = (transactionAmount - voucher!!.redemptionValue).toLong().toString(),
                    partner = "KREDIVO",
                    tenor = tenor
                )
            )
            // The voucher leg carries the coupon code and no partner or tenor.
            payments.add(
                Payments(
                    method = "VOUCHER",
                    amount = voucher.redemptionValue.toLong().toString(),
                    code = voucher.couponCode
                )
            )
            // A zero or negative tip adds no leg, and a tip of 2500.7 is sent as "2500".
            if (tipAmount > 0) {
                payments.add(
                    Payments(
                        method = "BALANCE",
                        amount = tipAmount.toLong().toString()
                    )
                )
            }
        }

        else -> {

            // Without a discount, the whole purchase amount goes to Kredivo.
            payments.add(
                Payments(
                    method = paymentMethod.name,
                    amount = transactionAmount.toLong().toString(),
                    partner = "KREDIVO",
                    tenor = tenor
                )
            )
            if (tipAmount > 0) {
                payments.add(
                    Payments(
                        method = "BALANCE",
                        amount = tipAmount.toLong().toString()
                    )
                )
            }
        }
    }

    // The submit call gets the transaction and tip amounts separately, alongside the legs that
    // split them.
    this.networkCall {
        submitQrisTransaction(transactionAmount, tipAmount, payments, listPromotion, pin, transactiontoken)
    }.successResponse {
        // Also receives the token and the inquiry id, which the submit call does not.
        handleQrisTransactionResponse(it, transactionAmount, tipAmount, payments, listPromotion, transactiontoken, inquiryid)
    }.failureResponse {
        // The error result is passed on as is for mapping to a UI state.
        handleQrisTransactionFailure(it)
    }
}
