/*
 * Holds the decoded reply to a cash-in payment initiation: result code, message and optional
 * top-up data.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json as m65

data class CashinInitiatePaymentResponse(
    @m65(name = "responseCode")
    val responseCode: String,
    @m65(name = "responseMessage")
    val responseMessage: String,
    @m65(name = "topupData")
    val topupData: TopUpData? = null
)
