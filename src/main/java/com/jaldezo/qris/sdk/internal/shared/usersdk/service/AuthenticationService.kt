/*
 * Wraps AuthenticationClient so that each call is a suspend function switched onto a coroutine
 * dispatcher, keeping the client work off the caller's thread. Every method is a thin pass-through
 * that returns whatever the client call returns. The dispatcher comes from the constructor when
 * one is supplied and is otherwise Dispatchers.IO.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.service

import android.net.Uri
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.AuthenticationClient
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.session.AuthenticationSessionRequest
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user.dto.ResendRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthenticationService(
    private val client: AuthenticationClient,
    private val dispatcher: CoroutineDispatcher? = null
) {
    /**
     * Evaluated on each call and falls back to Dispatchers.IO when the constructor got null.
     */
    private val coroutineDispatcher: CoroutineDispatcher
        get() = dispatcher ?: Dispatchers.IO

    suspend fun createSession(
        sessionId: String,
        request: AuthenticationSessionRequest
    ) = withContext(coroutineDispatcher) {
        client.createSession(sessionId, request)
    }

    suspend fun doPostRequest(
        urlPath: String?,
        body: Any,
        transactionToken: String
    ) = withContext(coroutineDispatcher) {
        // The incoming path may be percent-encoded, so it is decoded before the client sees it;
        // for example "a%2Fb" becomes "a/b".
        val psurUrlPath = Uri.decode(urlPath)
        client.doPostRequest(psurUrlPath, body, transactionToken)
    }

    suspend fun generateSessionId() = withContext(coroutineDispatcher) {
        client.generateSessionId()
    }

    suspend fun getOtpAttempt(
        phoneNumber: String
    ) = withContext(coroutineDispatcher) {
        client.getOtpAttempt(phoneNumber)
    }

    suspend fun sendOtp(
        body: ResendRequest
    ) = withContext(coroutineDispatcher) {
        client.sendOtp(body)
    }
}
