/*
 * Request body for a QRIS transaction, mapped to JSON by Moshi with keys that match the property
 * names.
 */
package com.jaldezo.qris.sdk.internal.data.models.request

import java.io.Serializable

import com.squareup.moshi.Json

/**
 * Only payments and pin must be passed; the amounts default to 0 and promotions defaults to null.
 */
data class QrisTransactionRequest(

    @Json(name = "tipAmount")
    var tipAmount: Long? = 0,

    @Json(name = "amount")
    var amount: Long? = 0,

    @Json(name = "payments")
    var payments: List<Payments>,

    @Json(name = "promotions")
    var promotions: List<PromotionCouponCode>? = null,

    @Json(name = "pin")
    var pin: String
) : Serializable
