/*
 * Body for starting a top-up, with each property written under the JSON key of the same name.
 */
package com.jaldezo.qris.sdk.internal.data.models.request

import com.squareup.moshi.Json as m65

data class InitiateTopUpRequest(
    @field:m65(name = "amount") val amount: String,
    @field:m65(name = "topupType") val topupType: InitiateTopUpType,
    @field:m65(name = "partnerCode") val partnerCode: String? = "BJJ"
)
