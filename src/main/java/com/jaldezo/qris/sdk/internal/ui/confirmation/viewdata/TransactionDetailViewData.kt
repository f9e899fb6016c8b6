/*
 * Groups a transaction's merchant, customer and amount fields into one mutable data class, with
 * Kotlin-generated equality and copy.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata

internal data class TransactionDetailViewData(
    var merchantName: String,
    var merchantCity: String,
    var mPan: String,
    var merchantId: String,
    var nationalMerchantId: String,
    var customerPan: String,
    var transactionNumber: String,
    var totalPrice: Double,
)
