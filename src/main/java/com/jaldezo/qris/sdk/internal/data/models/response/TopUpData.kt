/*
 * Holds top-up details read from the annotated JSON keys. Every property, amount included, is a
 * nullable String that defaults to empty rather than null.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json

data class TopUpData(
    @Json(name = "id")
    val id: String? = "",
    @Json(name = "requestId")
    val requestId: String? = "",
    @Json(name = "transactionType")
    val transactionType: String? = "",
    @Json(name = "partnerCode")
    val partnerCode: String? = "",
    @Json(name = "amount")
    val amount: String? = "",
)
