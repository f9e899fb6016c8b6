/*
 * Holds the reply to a top-up initiation: a required response code and message.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json as m65

data class InitiateTopUpResponse(
    @m65(name = "responseCode")
    val responseCode: String,
    @m65(name = "responseMessage")
    val responseMessage: String
)
