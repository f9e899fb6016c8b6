package com.jaldezo.qris.sdk.internal.shared.usersdk.client

import com.jaldezo.qris.sdk.internal.helpers.DefaultConstants
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendResponse
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpStatusResponse
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.session.AuthenticationSessionRequest
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.session.AuthenticationSessionResponse
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user.dto.ResendRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * OTP and session calls on the authentication host. doPostRequest posts to a path the caller
 * gives (OTP resend, or verify at "<path>/<otpId>") and answers a JSON map.
 */
interface AuthenticationClient {
    /** The new session id comes back in the "x-session-id" response header. */
    @POST("qris-service/v1/sessions")
    suspend fun generateSessionId(): Response<ResponseBody>

    @POST("qris-service/v1/sessions/access")
    suspend fun createSession(
        @Header("x-session-id") sessionId: String,
        @Body request: AuthenticationSessionRequest
    ): Response<AuthenticationSessionResponse>

    @POST
    suspend fun doPostRequest(
        @Url path: String,
        @Body body: Any,
        @Header(DefaultConstants.transactionToken) transactionToken: String
    ): Response<Any>

    @GET("qris-service/v1/otps/attempts")
    suspend fun getOtpAttempt(@Query("phoneNumber") phoneNumber: String): Response<OtpStatusResponse>

    @POST("qris-service/v1/otps")
    suspend fun sendOtp(@Body request: ResendRequest): Response<OtpResendResponse>
}
