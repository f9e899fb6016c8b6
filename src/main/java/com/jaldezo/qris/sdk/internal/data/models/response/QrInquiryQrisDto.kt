/*
 * Holds the QRIS details of an inquiry as decoded by Moshi.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json as m65

/**
 * Only transactionAmount is non-null without a default. The nested objects and type default to
 * null when absent.
 */
internal data class QrInquiryQrisDto(
    @m65(name = "transactionAmount")
    var transactionAmount: Double,

    @m65(name = "merchant")
    var merchant: Merchant? = null,

    @m65(name = "tip")
    var tip: Tip? = null,

    @m65(name = "type")
    var type: String? = null,

    @m65(name = "customer")
    var customer: Customer? = null,

    @m65(name = "beneficiary")
    var beneficiary: Beneficiary? = null
)
