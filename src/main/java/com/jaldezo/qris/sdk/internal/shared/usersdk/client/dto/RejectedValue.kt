/*
 * Moshi maps this payload. Every field is nullable and defaults to null, so a key missing from the
 * JSON stays null, and "tittle" is matched exactly as spelled.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto

import com.squareup.moshi.Json

data class RejectedValue(
    @Json(name = "accountId")
    val accountId: Int? = null,
    @Json(name = "amount") val amount: Int? = null,
    @Json(name = "direction") val direction: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "tittle") val tittle: String? = null,
    @Json(name = "notes") val notes: String? = null,
    @Json(name = "realAmount") val realAmount: Int? = null
)
