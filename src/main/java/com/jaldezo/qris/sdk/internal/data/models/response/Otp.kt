package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json

/**
 * The "otp" block of a transaction response that needs an OTP: the OTP id and the phone it went to.
 */
data class Otp(
    @Json(name = "otpId")
    val otpId: Int? = null,
    @Json(name = "phoneNumber")
    val phoneNumber: String? = null
)
