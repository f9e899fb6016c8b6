/*
 * Drives OtpViewModel as OtpFragment does, with an AuthenticationService built over an in-test
 * AuthenticationClient. That client implements only doPostRequest. It records each path and
 * returns or throws whatever answer holds. The service runs on Dispatchers.Main.immediate, and
 * latest idles the main looper before reading a LiveData value. The tests check the verify path
 * and its body, a submission lock routed to liveOtpSubmitLocked with its countdown, and a resend
 * answer whose JSON doubles become Long fields.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.jaldezo.qris.sdk.internal.configuration.cache.SharedPreferenceFactory
import com.jaldezo.qris.sdk.internal.helpers.DataConvert
import com.jaldezo.qris.sdk.internal.helpers.EventData
import com.jaldezo.qris.sdk.internal.shared.usersdk.cache.UserCache
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.AuthenticationClient
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.AdditionalDataItem
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.BadRequestResponse
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.DetailsItem
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendResponse
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpStatusResponse
import com.jaldezo.qris.sdk.internal.shared.usersdk.exception.BadRequestException
import com.jaldezo.qris.sdk.internal.shared.usersdk.service.AuthenticationService
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.session.AuthenticationSessionRequest
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.session.AuthenticationSessionResponse
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user.dto.ResendRequest
import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

/**
 * Drives OtpViewModel as OtpFragment does, over a client whose verify answer each test sets: the
 * server's 400 reaches the view model as BadRequestException, as the connection's interceptor
 * throws it.
 */
@RunWith(RobolectricTestRunner::class)
class OtpViewModelTest {
    /**
     * posted holds every path sent to doPostRequest, in call order.
     */
    private val posted = mutableListOf<String>()
    /**
     * answer supplies each response body. Tests replace it, and it may throw instead.
     */
    private var answer: () -> Any = { emptyMap<String, Any>() }

    private val client = object : AuthenticationClient {
        // error("not used") throws IllegalStateException, so any call to the other client methods
        // fails the test.
        override suspend fun generateSessionId(): Response<ResponseBody> = error("not used")
        override suspend fun createSession(sessionId: String, request: AuthenticationSessionRequest):
            Response<AuthenticationSessionResponse> = error("not used")
        override suspend fun doPostRequest(path: String, body: Any, transactionToken: String): Response<Any> {
            posted += path
            // answer runs inside doPostRequest, so a thrown BadRequestException comes out of the
            // client call the way the interceptor's would.
            return Response.success(answer())
        }
        override suspend fun getOtpAttempt(phoneNumber: String): Response<OtpStatusResponse> = error("not used")
        override suspend fun sendOtp(request: ResendRequest): Response<OtpResendResponse> = error("not used")
    }

    private val viewModel = OtpViewModel(
        DataConvert(),
        AuthenticationService(client, Dispatchers.Main.immediate),
        UserCache(SharedPreferenceFactory(ApplicationProvider.getApplicationContext<Context>()))
    )

    /**
     * The main looper is idled before value is read. The result is null if nothing has been
     * posted.
     */
    private fun <T> LiveData<EventData<T>>.latest(): EventData<T>? {
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    /**
     * Each pair is passed to AdditionalDataItem second value first. The lock test reads "30" back
     * as the value, so the constructor's first argument is the value.
     */
    private fun rejected(code: String, vararg data: Pair<String, String>) = {
        throw BadRequestException(
            BadRequestResponse(
                message = code,
                details = listOf(DetailsItem(code = code, additionalData = data.map { AdditionalDataItem(it.second, it.first) }))
            )
        )
    }

    private fun verify() =
        viewModel.verifyOtp("qris-service/v1/transactions/otps", mapOf("otpValue" to "123456"), 41L, "trx-token")

    @Test
    fun rightCodeVerifiesAgainstTheOtpPath() {
        answer = { mapOf("status" to "SUCCESS") }
        verify()
        assertEquals(listOf("qris-service/v1/transactions/otps/41"), posted)
        // The success body reaches liveVerifyOtp unchanged.
        assertEquals(mapOf("status" to "SUCCESS"), viewModel.liveVerifyOtp.latest()?.content)
    }

    @Test
    fun submissionLockCarriesItsCountdownSeconds() {
        answer = rejected("OTP-SUBMIT-LOCK", "retryCount" to "3", "retryIn" to "30")
        verify()
        // OtpFragment counts the lock down from the second additionalData value.
        val detail = viewModel.liveOtpSubmitLocked.latest()?.content?.details?.get(0)
        assertEquals(30L, detail?.additionalData?.get(1)?.value?.toLong())
        // A lock is posted only to liveOtpSubmitLocked, not to liveOtpNotMatch as well.
        assertNull(viewModel.liveOtpNotMatch.latest())
    }

    @Test
    fun resendGivesTheNewReferenceAndItsCountdown() {
        // The body arrives as the JSON map Moshi reads, numbers as doubles.
        answer = { mapOf("phoneNumber" to "081234567890", "referenceNumber" to 88.0,
            "otpStatus" to mapOf("limitRetryIn" to 60.0, "isLocked" to false, "mechanism" to "WHATSAPP")) }
        viewModel.resendOtp("qris-service/v1/transactions/otps", mapOf("mechanism" to "WHATSAPP"), "trx-token")
        val sent = viewModel.liveSendOtpAttempt.latest()?.content
        // 88.0 becomes 88L and 60.0 becomes 60L in the resend result.
        assertEquals(88L, sent?.referenceNumber)
        assertEquals(60L, sent?.otpStatus?.limitRetryIn)
    }
}
