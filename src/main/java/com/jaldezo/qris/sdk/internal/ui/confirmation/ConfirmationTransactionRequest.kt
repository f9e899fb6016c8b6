/*
 * Builds a QRIS transaction request from the caller's amounts, payments, promotions and PIN, then
 * submits it with the transaction token. A global configuration flag decides which service
 * endpoint receives it.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.data.models.request.Payments
import com.jaldezo.qris.sdk.internal.data.models.request.PromotionCouponCode
import com.jaldezo.qris.sdk.internal.data.models.request.QrisTransactionRequest
import com.jaldezo.qris.sdk.internal.data.service.ConfirmationService

/**
 * toLong drops the fraction, so a tip of 2500.9 is sent as 2500.
 */
internal suspend fun sendQrisTransaction(
    service: ConfirmationService,
    promotions: List<PromotionCouponCode>,
    payments: List<Payments>,
    transactionAmount: Double,
    tipAmount: Double,
    pin: String,
    transactiontoken: String
) = QrisTransactionRequest(
    tipAmount = tipAmount.toLong(),
    amount = transactionAmount.toLong(),
    payments = payments,
    promotions = promotions,
    pin = pin
).run {
    // Both branches get the same request and token; only the endpoint differs.
    if (InternalJaldeZoQris.configuration.isSnap) {
        service.transactionQrisSnap(this, transactiontoken)
    } else {
        service.transactionQrisNonSnap(this, transactiontoken)
    }
}
