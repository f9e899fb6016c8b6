/*
 * Moshi maps a phone number, a reference number, an optional expiry string, a request count and an
 * optional nested OtpStatusResponse into this Parcelable; Kotlin defaults give an empty phone,
 * zero numbers and null for expiry and status.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto

import android.os.Parcelable
import com.jaldezo.qris.sdk.internal.helpers.ConvertDoubleToLong
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class OtpResendResponse(
    @Json(name = "phoneNumber") val phoneNumber: String = "",
    @ConvertDoubleToLong
    @Json(name = "referenceNumber") val referenceNumber: Long = 0,
    @Json(name = "expiry") val expiry: String? = null,
    @ConvertDoubleToLong
    @Json(name = "requestCount") val requestCount: Long = 0,
    @Json(name = "otpStatus") val otpStatus: OtpStatusResponse? = null
) : Parcelable
