/*
 * Describes one page of a voucher inquiry for a price, payment method and transaction, which Moshi
 * maps to snake_case JSON keys.
 */
package com.jaldezo.qris.sdk.internal.data.models.request

import com.jaldezo.qris.sdk.internal.enums.PaymentMethod

import com.squareup.moshi.Json

/**
 * Only couponInquiryType has a default, and it applies only when the argument is left out; passing
 * an explicit null keeps it null.
 */
data class VoucherInquiryRequest(

    @Json(name = "page")
    val page: Int,

    @Json(name = "size")
    val size: Int,

    @Json(name = "total_price")
    val totalPrice: Double,

    @Json(name = "coupon_inquiry_type")
    val couponInquiryType: InquiryType? = InquiryType.NOT_ELIGIBLE, //When no value is defined, the default value is NOT_ELIGIBLE

    @Json(name = "payment_method")
    val paymentMethod: PaymentMethod,

    @Json(name = "transaction_type")
    val transactionType: String,

    @Json(name = "reference_code")
    val referenceCode: String
)
