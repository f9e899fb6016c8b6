package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.session

import unnamed.m65

/**
 * isUserExist alone has no default, so it must always be supplied. Other fields may be absent.
 */
internal data class AuthenticationSessionResponse(
    @m65(name = "phoneNumber") val phoneNumber: String? = null,
    @m65(name = "isUserExist") val isUserExist: UserExist,
    @m65(name = "lastState") val lastState: LastState? = null,
    @m65(name = "registrationId") val registrationId: Long? = null,
    @m65(name = "accessSessionId") val accessSessionId: String? = null
)
