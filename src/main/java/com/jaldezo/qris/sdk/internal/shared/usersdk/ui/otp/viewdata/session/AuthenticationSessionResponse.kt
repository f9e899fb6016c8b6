/*
 * JSON session response mapped by Moshi. Each field except isUserExist is nullable and defaults to
 * null when its key is absent.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.session

import com.squareup.moshi.Json

data class AuthenticationSessionResponse(
    @Json(name = "phoneNumber") val phoneNumber: String? = null,
    @Json(name = "isUserExist") val isUserExist: UserExist,
    @Json(name = "lastState") val lastState: LastState? = null,
    @Json(name = "registrationId") val registrationId: Long? = null,
    @Json(name = "accessSessionId") val accessSessionId: String? = null
)
