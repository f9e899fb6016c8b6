/*
 * Wraps one promotion coupon code, empty by default, as a body.
 */
package com.jaldezo.qris.sdk.internal.data.models.request

import java.io.Serializable

import com.squareup.moshi.Json as m65

data class PromotionCouponCode(
    @field:m65(name = "couponCode") var couponCode: String? = ""
) : Serializable
