/*
 * Mutable QR payment details whose fields are all nullable and default to null.
 */
package com.jaldezo.qris.sdk.internal.ui.paymentAmount.viewdata

internal data class QrData(
    var transactionAmount: Double? = null,
    var merchant: QrMerchant? = null,
    var tip: QrTip? = null,
    var tenor: String? = null,
)
