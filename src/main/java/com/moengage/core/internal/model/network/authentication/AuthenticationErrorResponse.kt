/*
 * Carries the details of an authentication error; the message may be absent and defaults to null.
 */
package com.moengage.core.internal.model.network.authentication

internal data class AuthenticationErrorResponse(
    val code: String,
    val token: String,
    val userIdentifier: String,
    val message: String? = null
)
