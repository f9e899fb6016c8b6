/*
 * Wraps a single JSON balance amount.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json

/**
 * balance is non-null with no default.
 */
internal data class BalanceResponse(
    @field:Json(name = "balance")
    val balance: Double
)
