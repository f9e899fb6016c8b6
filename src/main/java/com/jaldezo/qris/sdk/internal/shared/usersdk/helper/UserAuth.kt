/*
 * Pairs a nullable Android context with a nullable authorization token in one immutable value.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.helper

import android.content.Context

data class UserAuth(
    val context: Context?,
    val authorizationToken: String?
)
