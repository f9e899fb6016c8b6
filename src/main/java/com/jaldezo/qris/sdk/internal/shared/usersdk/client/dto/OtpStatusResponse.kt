/*
 * Carries OTP throttling state: a retry-in value and a count for attempts and for the limit, a
 * lock flag and the delivery mechanism, parsed by Moshi and passed on as a Parcelable. Every
 * number defaults to zero, the lock flag to false and the mechanism to SMS.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto

import android.os.Parcelable
import com.jaldezo.qris.sdk.internal.helpers.ConvertDoubleToLong
import com.jaldezo.qris.sdk.internal.shared.usersdk.enums.OtpMechanism
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class OtpStatusResponse(
    @ConvertDoubleToLong
    @Json(name = "attemptRetryIn") val attemptRetryIn: Long = 0,
    @ConvertDoubleToLong
    @Json(name = "attemptCount") val attemptCount: Long = 0,
    @ConvertDoubleToLong
    @Json(name = "limitRetryIn") val limitRetryIn: Long = 0,
    @ConvertDoubleToLong
    @Json(name = "limitCount") val limitCount: Long = 0,
    @Json(name = "isLocked") val isLocked: Boolean = false,
    @Json(name = "mechanism") val mechanism: OtpMechanism = OtpMechanism.SMS
) : Parcelable
