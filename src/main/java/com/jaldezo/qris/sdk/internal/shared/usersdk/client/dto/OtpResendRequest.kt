/*
 * Holds an OtpMechanism, SMS by default, as a Moshi JSON field and as Parcelable state that
 * subclasses extend.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto

import android.os.Parcelable
import com.jaldezo.qris.sdk.internal.shared.usersdk.enums.OtpMechanism
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
open class OtpResendRequest(
    @Json(name = "mechanism") var mechanism: OtpMechanism = OtpMechanism.SMS
) : Parcelable
