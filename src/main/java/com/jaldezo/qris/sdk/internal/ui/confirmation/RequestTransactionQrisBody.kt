/*
 * Builds the payment and coupon lists for a QRIS transaction from the chosen voucher and sends
 * them through the view model's network helper. The class is itself a suspend function taking a
 * CoroutineScope. On success, the response and the same lists go to emitTransactionState. On
 * failure, the error goes to RequestTransactionQrisFailure, which turns error codes into
 * confirmation states.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.data.models.request.Payments
import com.jaldezo.qris.sdk.internal.data.models.request.PromotionCouponCode
import com.jaldezo.qris.sdk.internal.data.models.response.BenefitType
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum
import com.jaldezo.qris.sdk.internal.helpers.failureResponse
import com.jaldezo.qris.sdk.internal.helpers.networkCall
import com.jaldezo.qris.sdk.internal.helpers.successResponse
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData
import kotlinx.coroutines.CoroutineScope

internal class RequestTransactionQrisBody(
    private val voucher: ApplyVoucherViewData?,
    private val paymentMethod: PaymentMethodEnum,
    private val transactionAmount: Double,
    private val tipAmount: Double,
    private val fundIdentifer: String,
    private val vm: ConfirmationVm,
    private val pin: String,
    private val transactiontoken: String,
    private val inquiryid: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(viewModelScope: CoroutineScope) {
        val promotionCouponCodes = mutableListOf<PromotionCouponCode>()
        val payments = mutableListOf<Payments>()

        // A null voucher gives a null benefitType through the safe call and takes the no-voucher
        // branch. Any benefit type not listed leaves both lists empty. Amounts are truncated by
        // toLong, so 1500.75 is sent as "1500".
        when (voucher?.benefitType) {
            BenefitType.BALANCE, BenefitType.POINT -> {
                payments.add(
                    Payments(
                        method = paymentMethod.name,
                        amount = (transactionAmount + tipAmount).toLong()
                            .toString(),
                        identifier = fundIdentifer
                    )
                )
                // With a balance or point benefit, the fund pays the full total and the coupon
                // travels only as a promotion code, not as a payment.
                promotionCouponCodes.add(PromotionCouponCode(voucher.couponCode))
            }
            // A discount splits the payment. For example, 50000 plus a 2000 tip with a 10000
            // redemption charges "42000" to the fund and adds a VOUCHER payment of "10000"
            // carrying the coupon code.
            BenefitType.DISCOUNT -> {
                payments.add(
                    Payments(
                        method = paymentMethod.name,
                        amount = (transactionAmount + tipAmount - voucher.redemptionValue).toLong()
                            .toString(),
                        identifier = fundIdentifer
                    )
                )
                payments.add(
                    Payments(
                        method = "VOUCHER",
                        amount = voucher.redemptionValue.toLong().toString(),
                        code = voucher.couponCode
                    )
                )
            }
            null -> payments.add(
                Payments(
                    method = paymentMethod.name,
                    amount = (transactionAmount + tipAmount).toLong()
                        .toString(),
                    identifier = fundIdentifer
                )
            )
            else -> {}
        }

        // The built lists are passed to both the request and the success handler, so the emitted
        // state matches what was sent.
        vm.networkCall(
            request = { sendQrisTransaction(
                vm.service,
                promotionCouponCodes,
                payments,
                transactionAmount,
                tipAmount,
                pin,
                transactiontoken
            ) }
        ).successResponse { emitTransactionState(
                vm._confirmationSharedFlow, it,
                transactionAmount, promotionCouponCodes, payments, tipAmount, transactiontoken,
                inquiryid
            )
        }.failureResponse(
            RequestTransactionQrisFailure(vm)
        )
    }

}
