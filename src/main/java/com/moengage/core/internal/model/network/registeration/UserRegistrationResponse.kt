package com.moengage.core.internal.model.network.registeration

import com.moengage.core.model.user.registration.RegistrationType

/**
 * @hide
 */
internal data class UserRegistrationResponse(
    val isSuccess: Boolean,
    val responseCode: Int,
    val registrationType: RegistrationType
)
