/*
 * Builds a QRIS transaction request from the amounts, payments, promotions and PIN and sends it
 * through the service. The global configuration's isSnap flag picks the snap or non-snap endpoint.
 * Both branches build the same request and differ only in the service call, whose result is
 * returned as the expression body.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.data.models.request.Payments
import com.jaldezo.qris.sdk.internal.data.models.request.PromotionCouponCode
import com.jaldezo.qris.sdk.internal.data.models.request.QrisTransactionRequest

/**
 * Amounts are sent through toLong, which drops fractions, e.g. a tip of 2500.9 becomes 2500.
 */
internal suspend fun KredivoTenorVm.submitQrisTransaction(
    transactionAmount: Double,
    tipAmount: Double,
    payments: List<Payments>,
    promotions: List<PromotionCouponCode>,
    pin: String,
    transactiontoken: String
) =
    if (InternalJaldeZoQris.configuration.isSnap) {
        // isSnap is read on each call, so a configuration change applies to the next submission.
        kredivoService.transactionQrisSnap(
            qrisTransactionRequest = QrisTransactionRequest(
                tipAmount = tipAmount.toLong(),
                amount = transactionAmount.toLong(),
                payments = payments,
                promotions = promotions,
                pin = pin
            ), transactiontoken = transactiontoken
        )
    } else {
        kredivoService.transactionQrisNonSnap(
            qrisTransactionRequest = QrisTransactionRequest(
                tipAmount = tipAmount.toLong(),
                amount = transactionAmount.toLong(),
                payments = payments,
                promotions = promotions,
                pin = pin
            ), transactiontoken = transactiontoken
        )
    }
