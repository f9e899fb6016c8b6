/*
 * Mutable holder for one inquiry's data; only the token, the adjust flag and the QR data must be
 * given, and discount defaults to 0.0 rather than null.
 */
package com.jaldezo.qris.sdk.internal.ui.paymentAmount.viewdata

import com.jaldezo.qris.sdk.internal.enums.PaymentMethod
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.QrData

/**
 * qrData takes the QrData type from the scanner viewdata package, not the QrData class declared in
 * this package.
 */
internal data class InquiryViewData(
    var transactionToken:String,
    var adjustAmountAllowed: Boolean,
    var qrData: QrData,
    var paymentMethods: List<PaymentMethod>? = null,
    var id: Int? = null,
    var createdAt: String? = null,
    var maximumAmount: Double? = null,
    var discount:Double = 0.0
)
