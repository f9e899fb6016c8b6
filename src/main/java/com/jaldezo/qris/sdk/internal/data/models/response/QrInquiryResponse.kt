/*
 * Models the QR inquiry response, which wraps the QRIS details, a transaction token and the
 * offered payment methods.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.jaldezo.qris.sdk.internal.enums.PaymentMethod
import com.squareup.moshi.Json as m65

/**
 * transactionToken, qrFeature, adjustAmountAllowed, qrInquiryQrisDto and id are non-null with no
 * default, so every decode needs them. paymentMethods holds PaymentMethod enum values, not
 * PaymentMethodResponse objects.
 */
internal data class QrInquiryResponse(
    @m65(name = "transactionToken")
    var transactionToken: String,

    @m65(name = "qrFeature")
    var qrFeature: QrFeature,

    @m65(name = "adjustAmountAllowed")
    var adjustAmountAllowed: Boolean,

    @m65(name = "qrInquiryQrisDto")
    var qrInquiryQrisDto: QrInquiryQrisDto,

    @m65(name = "paymentMethods")
    var paymentMethods: List<PaymentMethod>? = null,

    @m65(name = "id")
    var id: Int,

    @m65(name = "createdAt")
    var createdAt: String? = null,

    @m65(name = "maximumAmount")
    var maximumAmount: Double? = null,

    @m65(name = "fundInquiryId")
    var fundInquiryId: Int? = null,
)
