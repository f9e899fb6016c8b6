/*
 * JSON body for a session request, carrying only the phone number.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.session

import com.squareup.moshi.Json

data class AuthenticationSessionRequest(
    @Json(name = "phoneNumber") val phoneNumber: String
)
