/*
 * Handles the OTP step of user authentication by sending resend and verify POST requests through
 * AuthenticationService and creating session ids that are kept in UserCache. Each outcome is
 * published as a one-shot EventData on its own LiveData stream. Resend and verify failures go
 * through otpExceptionHandler, which picks a stream from the BadRequestException error data. The
 * two session calls use the inherited exceptionHandler instead. An access-session mismatch starts
 * generateSessionId, whose cached id is later read by generateAccessSessionId.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldezo.qris.sdk.internal.helpers.DataConvert
import com.jaldezo.qris.sdk.internal.helpers.DoubleToLongAdapter
import com.jaldezo.qris.sdk.internal.helpers.EventData
import com.jaldezo.qris.sdk.internal.shared.usersdk.cache.UserCache
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.BadRequestResponse
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendResponse
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OTPErrorConverterV1
import com.jaldezo.qris.sdk.internal.shared.usersdk.exception.BadRequestException
import com.jaldezo.qris.sdk.internal.shared.usersdk.exception.ServerFailedException
import com.jaldezo.qris.sdk.internal.shared.usersdk.exception.UnAuthorizedException
import com.jaldezo.qris.sdk.internal.shared.usersdk.service.AuthenticationService
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.session.AuthenticationSessionRequest
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.session.AuthenticationSessionResponse
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user.JaldeZoQrisSdkViewModel
import com.jaldezo.qris.sdk.internal.shared.usersdk.util.ApOtpHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class OtpViewModel(
    private val dataConvert : DataConvert = DataConvert(),
    private var authenticationService: AuthenticationService,
    private val cacheAuth : UserCache,
): JaldeZoQrisSdkViewModel() {

    /**
     * Only this class writes these mutable streams; each is created lazily on first use and
     * exposed read-only through the matching getter below.
     */
    private val _liveVerifyOtp : MutableLiveData<EventData<Any>> by lazy { MutableLiveData() }
    private val _liveOtpRequestLock : MutableLiveData<EventData<BadRequestResponse>> by lazy { MutableLiveData() }
    private val _liveOtpPhoneNumberNotMatch : MutableLiveData<EventData<BadRequestResponse>> by lazy { MutableLiveData() }
    private val _liveOtpNotMatch : MutableLiveData<EventData<BadRequestResponse>> by lazy { MutableLiveData() }
    private val _liveOtpExpired : MutableLiveData<EventData<BadRequestResponse>> by lazy { MutableLiveData() }
    private val _liveOtpSubmitLocked : MutableLiveData<EventData<BadRequestResponse>> by lazy { MutableLiveData() }
    private val _liveSendOtpAttempt : MutableLiveData<EventData<OtpResendResponse>> by lazy { MutableLiveData() }
    private val _liveGenericError: MutableLiveData<EventData<BadRequestResponse>> by lazy { MutableLiveData() }
    /**
     * These two streams carry no payload (EventData() at the call sites) and only signal that an
     * id was cached.
     */
    private val _liveSuccessGenerateSessionId : MutableLiveData<EventData<Nothing>> by lazy { MutableLiveData() }
    private val _liveSuccessGenerateAccessSessionId : MutableLiveData<EventData<Nothing>> by lazy { MutableLiveData() }

    val liveVerifyOtp : LiveData<EventData<Any>> get() = _liveVerifyOtp
    val liveOtpRequestLock : LiveData<EventData<BadRequestResponse>> get() = _liveOtpRequestLock
    val liveOtpPhoneNumberNotMatch : LiveData<EventData<BadRequestResponse>> get() = _liveOtpPhoneNumberNotMatch
    val liveOtpNotMatch : LiveData<EventData<BadRequestResponse>> get() = _liveOtpNotMatch
    val liveOtpExpired : LiveData<EventData<BadRequestResponse>> get() = _liveOtpExpired
    val liveOtpSubmitLocked : LiveData<EventData<BadRequestResponse>> get() = _liveOtpSubmitLocked
    val liveSendOtpAttempt : LiveData<EventData<OtpResendResponse>> get() = _liveSendOtpAttempt
    val liveGenericError : LiveData<EventData<BadRequestResponse>> get() = _liveGenericError
    val liveSuccessGenerateSessionId : LiveData<EventData<Nothing>> get() = _liveSuccessGenerateSessionId
    val liveSuccessGenerateAccessSessionId : LiveData<EventData<Nothing>> get() = _liveSuccessGenerateAccessSessionId

    /**
     * Installed only on the resend and verify coroutines. Host-lookup failures and timeouts go to
     * the base liveErrorNetwork, and anything not matched here falls through to the base
     * exceptionHandler.
     */
    private val otpExceptionHandler = CoroutineExceptionHandler { context, throwable ->
        when(throwable) {
            is BadRequestException -> {
                // Each recognised OTP error action goes to its own stream so the screen can react
                // to it separately; unrecognised actions end up on liveGenericError with the raw
                // error data.
                when (OTPErrorConverterV1.getOtpError(throwable.errorData)) {
                    OTPErrorConverterV1.OtpErrorAction.OTP_REQUEST_LOCK -> {
                        _liveOtpRequestLock.value = EventData(throwable.errorData)
                    }
                    OTPErrorConverterV1.OtpErrorAction.OTPPhoneNumberNotMatch -> {
                        _liveOtpPhoneNumberNotMatch.value = EventData(throwable.errorData)
                    }
                    OTPErrorConverterV1.OtpErrorAction.OTP_NOT_MATCH -> {
                        _liveOtpNotMatch.value = EventData(throwable.errorData)
                    }
                    OTPErrorConverterV1.OtpErrorAction.OTP_SUBMISSION_LOCKED -> {
                        _liveOtpSubmitLocked.value = EventData(throwable.errorData)
                    }
                    OTPErrorConverterV1.OtpErrorAction.OTP_EXPIRED -> {
                        _liveOtpExpired.value = EventData(throwable.errorData)
                    }
                    // For this action no error is published; a new session id is requested, and
                    // success arrives later on liveSuccessGenerateSessionId.
                    OTPErrorConverterV1.OtpErrorAction.ACCESS_SESSION_NOT_MATCH -> {
                        generateSessionId()
                    }
                    else -> _liveGenericError.value = EventData(throwable.errorData)
                }
            }
            is UnAuthorizedException -> { liveInvalidToken.value = EventData(throwable.message) }
            is ServerFailedException -> { liveError.value = EventData(throwable.message) }
            is UnknownHostException, is SocketTimeoutException -> {
                liveErrorNetwork.value = EventData(throwable.message)
            }
            else -> exceptionHandler.handleException(context, throwable)
        }
    }

    private fun generateSessionId() {
        // Uses the base exceptionHandler, not otpExceptionHandler, so a BadRequestException here
        // skips the OTP mapping and cannot start another session request.
        viewModelScope.launch(exceptionHandler) {
            val response = authenticationService.generateSessionId()
            // The session id comes from the x-session-id response header. If the header is absent,
            // nothing is cached and a generic error is published.
            val sessionId = response.headers()["x-session-id"]
            if (sessionId != null) {
                cacheAuth.saveSessionId(sessionId)
                _liveSuccessGenerateSessionId.value = EventData()
            } else {
                _liveGenericError.value = EventData(
                    BadRequestResponse(message = "Session id not generated"))
            }
        }
    }

    fun generateAccessSessionId() {
        viewModelScope.launch(exceptionHandler) {
            // Needs a retry phone number already in the cache; if it is null, the !! throws and
            // the failure reaches the base exceptionHandler. The number is normalised by
            // ApOtpHelper before it is sent.
            val request = AuthenticationSessionRequest(
                phoneNumber = ApOtpHelper.normalizedPhoneNumber(cacheAuth.getRetryPhoneNumber()!!)
            )
            // The body is cast to a nullable response, so an empty body makes the isUserExist!!
            // below throw rather than take the else branch.
            val response = authenticationService.createSession(
                sessionId = cacheAuth.getSessionId(),
                request = request).body() as AuthenticationSessionResponse?
            val userExist = response?.isUserExist!!
            // Only the REG_CUST value caches the access session id and signals success; any other
            // value leaves the cache unchanged and reports "isUserExist not valid".
            if (userExist.name == "REG_CUST") {
                cacheAuth.saveAccessSessionId(response!!.accessSessionId)
                _liveSuccessGenerateAccessSessionId.value = EventData()
            } else {
                _liveGenericError.value = EventData(
                    BadRequestResponse(message = "isUserExist not valid"))
            }
        }
    }

    fun resendOtp(
        urlPath: String, body: Any, transactionToken: String) {
        // Posts to the caller-supplied path with the transaction token; errors are mapped by
        // otpExceptionHandler.
        viewModelScope.launch(otpExceptionHandler) {
            authenticationService
                .doPostRequest(urlPath, body, transactionToken)
                .body()!!.let {
                    // Re-serialize the dynamic JSON map and parse it into OtpResendResponse
                    val map = it as Map<*, *>
                    // An empty map yields null, so the !! below throws a NullPointerException.
                    // otpExceptionHandler then hands that exception to the base exceptionHandler
                    // instead of publishing a resend event.
                    val resendOtpData = if (map.isEmpty()) {
                        null
                    } else {
                        // A new Moshi is built on every call. DoubleToLongAdapter is added ahead
                        // of KotlinJsonAdapterFactory, so it takes precedence for the types it
                        // handles, since Moshi decodes numbers in untyped maps as Double.
                        val moshi = Moshi.Builder().add(DoubleToLongAdapter()).add(KotlinJsonAdapterFactory()).build()
                        // The untyped map is turned back into a JSON string so that the typed
                        // OtpResendResponse adapter can parse it.
                        val json = moshi.adapter<Map<*, *>>(Map::class.java).toJson(map)
                        val adapter = moshi.adapter(OtpResendResponse::class.java)
                        adapter.fromJson(json.toString())
                    }
                    _liveSendOtpAttempt.value = EventData(resendOtpData!!)
                }
        }
    }

    fun verifyOtp(
        urlPath: String, body: Any, otpId: Long, transactionToken: String) {
        viewModelScope.launch(otpExceptionHandler) {
            // otpId is added as an extra path segment, so urlPath "otp/verify" with otpId 42 posts
            // to "otp/verify/42". A null body throws at !!, and any non-null body is published
            // unchanged as Any.
            val response = authenticationService
                .doPostRequest("${urlPath}/${otpId}", body, transactionToken).body()!!
            _liveVerifyOtp.value = EventData(response)
        }
    }
}
