package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.session

import unnamed.m65

/**
 * phoneNumber is non-null, so every request must carry a value.
 */
internal data class AuthenticationSessionRequest(
    @m65(name = "phoneNumber") val phoneNumber: String
)
