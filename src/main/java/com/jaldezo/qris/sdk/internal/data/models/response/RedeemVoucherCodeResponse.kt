/*
 * Wraps a voucher redemption reply whose strings default to empty and whose ApplyVoucherItem
 * payload defaults to null.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

internal data class RedeemVoucherCodeResponse(
    val code: String = "",
    val codeName: String = "",
    val status: String = "",
    val message: String = "",
    val data: ApplyVoucherItem? = null,
)
