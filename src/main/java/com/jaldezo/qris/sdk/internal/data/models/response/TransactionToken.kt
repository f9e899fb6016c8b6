/*
 * Parsed transaction token; every property is nullable and defaults to null, so a missing JSON key
 * leaves it null.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json as m65

data class TransactionToken(
    @field:m65(name = "tokenId") val tokenId: Int? = null,
    @field:m65(name = "expiry") val expiry: String? = null,
    @field:m65(name = "type") val type: String? = null,
    @field:m65(name = "token") val token: String? = null
)
