/*
 * Holds what is needed to redeem a voucher campaign code against a priced transaction with a given
 * payment method.
 */
package com.jaldezo.qris.sdk.internal.data.models.request

import com.jaldezo.qris.sdk.internal.enums.PaymentMethod

data class RedeemVoucherCodeRequest(
    val campaignCode: String,
    val totalPrice: Double,
    val paymentMethod: PaymentMethod,
    val referenceCode: String,
    val transactionType: String,
    val type: RedeemCouponType,
)
