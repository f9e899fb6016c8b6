/*
 * Holds one voucher returned when applying a voucher, with each property mapped through a Moshi
 * @Json name matching its own. All properties except paymentMethodInfo are nullable, so callers
 * must handle absent values.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.jaldezo.qris.sdk.internal.enums.LoproPaymentMethod
import com.squareup.moshi.Json

/**
 * As a data class it compares and copies by all fourteen properties. paymentMethodInfo is the only
 * non-null property and the only var, so it can be reassigned after construction. imageUrl,
 * notEligibleInfo and expiredDateInfo default to null when a constructor call omits them.
 */
internal data class ApplyVoucherItem(
    @field:Json(name = "id")
    val id: Int?,

    @field:Json(name = "couponCode")
    val couponCode: String?,

    @field:Json(name = "benefitType")
    val benefitType: BenefitType?,

    @field:Json(name = "title")
    val title: String?,

    @field:Json(name = "description")
    val description: String?,

    @field:Json(name = "termAndCondition")
    val termAndCondition: String?,

    @field:Json(name = "redemptionValue")
    val redemptionValue: Double?,

    @field:Json(name = "redemptionValueFormatted")
    val redemptionValueFormatted: String?,

    @field:Json(name = "maxRedemptionInfo")
    val maxRedemptionInfo: String?,

    @field:Json(name = "minTransactionInfo")
    val minTransactionInfo: String?,

    @field:Json(name = "imageUrl")
    val imageUrl: String? = null,

    @field:Json(name = "notEligibleInfo")
    val notEligibleInfo: String? = null,

    @field:Json(name = "paymentMethodInfo")
    var paymentMethodInfo: List<LoproPaymentMethod>,

    @field:Json(name = "expiredDateInfo")
    val expiredDateInfo: String? = null
)
