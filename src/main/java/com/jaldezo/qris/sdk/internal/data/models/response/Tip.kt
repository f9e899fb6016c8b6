package com.jaldezo.qris.sdk.internal.data.models.response

import com.jaldezo.qris.sdk.internal.enums.TipType
import com.squareup.moshi.Json

/**
 * The "tip" block of a QR inquiry: a nominal amount, a percentage and how the tip is set.
 */
data class Tip(
    @Json(name = "amount")
    val amount: Double? = null,
    @Json(name = "percentage")
    val percentage: Double? = null,
    @Json(name = "type")
    val type: TipType? = null
)
