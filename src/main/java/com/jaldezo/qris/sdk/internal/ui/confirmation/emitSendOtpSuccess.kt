/*
 * Turns a successful OTP send into the payment breakdown for the QRIS pay request and emits that
 * breakdown with the OTP response on the confirmation flow. The applied voucher's benefit type
 * decides the split. With no voucher, or with a BALANCE or POINT voucher, the full amount is
 * charged to balance. With a DISCOUNT voucher, the voucher value comes off the balance part and is
 * sent as its own payment.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.data.models.request.Payments
import com.jaldezo.qris.sdk.internal.data.models.request.PromotionCouponCode
import com.jaldezo.qris.sdk.internal.data.models.response.BenefitType
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendResponse
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.ConfirmationState

internal suspend fun ConfirmationVm.emitSendOtpSuccess(
    response: OtpResendResponse,
    voucher: ApplyVoucherViewData?,
    transactionAmount: Double,
    tipAmount: Double
) {
    // Holds voucher codes that go out as promotions instead of payments; it is filled only for
    // BALANCE and POINT benefits.
    val voucherPayments = mutableListOf<PromotionCouponCode>()
    val payByQrisRequestPayments = mutableListOf<Payments>()

    when (voucher?.benefitType) {
        null -> {
            // Amounts are sent as whole-number strings. toLong truncates toward zero, so 10000.9
            // becomes "10000".
            payByQrisRequestPayments.add(
                Payments(
                    method = "BALANCE",
                    amount = (transactionAmount + tipAmount).toLong().toString()
                )
            )
        }

        BenefitType.DISCOUNT -> {
            // For example, a 50,000 transaction with a 5,000 tip and a 10,000 redemption gives
            // BALANCE 45,000 and VOUCHER 10,000.
            payByQrisRequestPayments.add(
                Payments(
                    method = "BALANCE",
                    amount = (transactionAmount + tipAmount - voucher.redemptionValue).toLong()
                        .toString()
                )
            )
            payByQrisRequestPayments.add(
                Payments(
                    method = "VOUCHER",
                    amount = voucher.redemptionValue.toLong().toString(),
                    code = voucher.couponCode
                )
            )
        }

        BenefitType.BALANCE, BenefitType.POINT -> {
            payByQrisRequestPayments.add(
                Payments(
                    method = "BALANCE",
                    amount = (transactionAmount + tipAmount).toLong().toString()
                )
            )
            voucherPayments.add(
                PromotionCouponCode(
                    couponCode = voucher.couponCode
                )
            )
        }

        else -> {}
    }

    // Both lists are emitted even when empty; for example, promotions stays empty when there is no
    // voucher.
    _confirmationSharedFlow.emit(
        ConfirmationState.SendOtpSuccess(
            response = response,
            payments = payByQrisRequestPayments,
            promotions = voucherPayments
        )
    )
}
