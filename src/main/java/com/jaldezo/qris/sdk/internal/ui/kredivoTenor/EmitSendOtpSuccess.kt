/*
 * Builds the Kredivo payment legs for an OTP resend result and emits them, with the response, as
 * one SendOtpSuccess state on the confirmation shared flow.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

import com.jaldezo.qris.sdk.internal.data.models.request.Payments
import com.jaldezo.qris.sdk.internal.data.models.request.PromotionCouponCode
import com.jaldezo.qris.sdk.internal.data.models.response.BenefitType
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendResponse
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.ConfirmationState

/**
 * Unlike requestTransactionQrisJob, the tip is folded into the Kredivo leg and no BALANCE leg is
 * built.
 */
internal suspend fun KredivoTenorVm.emitSendOtpSuccess(
    it: OtpResendResponse,
    voucher: ApplyVoucherViewData?,
    paymentMethod: PaymentMethodEnum,
    transactionAmount: Double,
    tipAmount: Double,
    tenor: String
) {
    // Stays empty because the voucher is sent as a payment leg, not as a promotion.
    val listPromotion = arrayListOf<PromotionCouponCode>()
    val payments = arrayListOf<Payments>()
    // No voucher, or a benefit type other than DISCOUNT, charges the full amount to the Kredivo leg.
    when (voucher?.benefitType) {

        // The voucher is non-null here, because a null voucher makes the safe call yield null, not
        // DISCOUNT.
        BenefitType.DISCOUNT -> {

            // The tip is added before the discount and the fraction is cut by toLong: 100000 +
            // 5000 - 20000.5 = 84999.5 gives "84999".
            payments.add(
                Payments(
                    method = paymentMethod.name,
                    amount = (transactionAmount + tipAmount - voucher!!.redemptionValue).toLong().toString(),
                    partner = "KREDIVO",
                    tenor = tenor
                )
            )
            // This leg also truncates, so 20000.5 gives "20000", and the two legs can fall short
            // of purchase plus tip by under two units.
            payments.add(
                Payments(
                    method = "VOUCHER",
                    amount = voucher.redemptionValue.toLong().toString(),
                    code = voucher.couponCode
                )
            )
        }

        else -> {

            payments.add(
                Payments(
                    method = paymentMethod.name,
                    amount = (transactionAmount + tipAmount).toLong().toString(),
                    partner = "KREDIVO",
                    tenor = tenor
                )
            )
        }
    }

    // The response, the legs and the empty promotion list go out together.
    this._confirmationSharedFlow.emit(
        ConfirmationState.SendOtpSuccess(
            it,
            payments,
            listPromotion
        )
    )
}
