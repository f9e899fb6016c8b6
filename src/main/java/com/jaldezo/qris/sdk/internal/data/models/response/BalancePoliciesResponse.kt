/*
 * Carries three balance policy limits, each read from JSON as a Double.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json

/**
 * This is not a data class, so instances compare by identity. Every field defaults to 0.0 when
 * omitted.
 */
internal class BalancePoliciesResponse(
    @field:Json(name = "maxCreditBalance")
    val maxCreditBalance: Double = 0.toDouble(),

    @field:Json(name = "monthlyIncome")
    val monthlyIncome: Double = 0.toDouble(),

    @field:Json(name = "maximumBalanceTier")
    val maximumBalanceTier: Double = 0.toDouble()
)
