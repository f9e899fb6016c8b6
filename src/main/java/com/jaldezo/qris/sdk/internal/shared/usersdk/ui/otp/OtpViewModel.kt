package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp

import androidx.lifecycle.n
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
import unnamed.ek6
import unnamed.wl6

class OtpViewModel(
    private val dataConvert : DataConvert = DataConvert(),
    private var authenticationService: AuthenticationService,
    private val cacheAuth : UserCache,
): JaldeZoQrisSdkViewModel() {

    private val _liveVerifyOtp : wl6<EventData<Any>> by lazy { wl6() }
    private val _liveOtpRequestLock : wl6<EventData<Any>> by lazy { wl6() }
    private val _liveOtpPhoneNumberNotMatch : wl6<EventData<Any>> by lazy { wl6() }
    private val _liveOtpNotMatch : wl6<EventData<Any>> by lazy { wl6() }
    private val _liveOtpExpired : wl6<EventData<Any>> by lazy { wl6() }
    private val _liveOtpSubmitLocked : wl6<EventData<Any>> by lazy { wl6() }
    private val _liveSendOtpAttempt : wl6<EventData<Any>> by lazy { wl6() }
    private val _liveGenericError: wl6<EventData<Any>> by lazy { wl6() }
    /**
     * These events carry no payload and only signal that the id was cached.
     */
    private val _liveSuccessGenerateSessionId : wl6<EventData<Nothing>> by lazy { wl6() }
    private val _liveSuccessGenerateAccessSessionId : wl6<EventData<Nothing>> by lazy { wl6() }

    val liveVerifyOtp : n<EventData<Any>> get() = _liveVerifyOtp
    val liveOtpRequestLock : n<EventData<Any>> get() = _liveOtpRequestLock
    val liveOtpPhoneNumberNotMatch : n<EventData<Any>> get() = _liveOtpPhoneNumberNotMatch
    val liveOtpNotMatch : n<EventData<Any>> get() = _liveOtpNotMatch
    val liveOtpExpired : n<EventData<Any>> get() = _liveOtpExpired
    val liveOtpSubmitLocked : n<EventData<Any>> get() = _liveOtpSubmitLocked
    val liveSendOtpAttempt : n<EventData<Any>> get() = _liveSendOtpAttempt
    val liveGenericError : n<EventData<Any>> get() = _liveGenericError
    val liveSuccessGenerateSessionId : n<EventData<Nothing>> get() = _liveSuccessGenerateSessionId
    val liveSuccessGenerateAccessSessionId : n<EventData<Nothing>> get() = _liveSuccessGenerateAccessSessionId

    /**
     * BadRequestException is split by OTP error action so each case reaches its own stream.
     * Unauthorized, server and network failures go to the shared streams of the parent view model,
     * and anything else goes to the parent exceptionHandler.
     */
    private val otpExceptionHandler = CoroutineExceptionHandler { context, throwable ->
        when(throwable) {
            is BadRequestException -> {
                when (OTPErrorConverterV1.getOtpError(throwable.errorData)) {
                    OTPErrorConverterV1.OtpErrorAction.OTP_REQUEST_LOCK -> {
                        _liveOtpRequestLock.o(EventData(throwable.errorData))
                    }
                    OTPErrorConverterV1.OtpErrorAction.OTPPhoneNumberNotMatch -> {
                        _liveOtpPhoneNumberNotMatch.o(EventData(throwable.errorData))
                    }
                    OTPErrorConverterV1.OtpErrorAction.OTP_NOT_MATCH -> {
                        _liveOtpNotMatch.o(EventData(throwable.errorData))
                    }
                    OTPErrorConverterV1.OtpErrorAction.OTP_SUBMISSION_LOCKED -> {
                        _liveOtpSubmitLocked.o(EventData(throwable.errorData))
                    }
                    OTPErrorConverterV1.OtpErrorAction.OTP_EXPIRED -> {
                        _liveOtpExpired.o(EventData(throwable.errorData))
                    }
                    // No event is emitted here. A new session id is requested, and the screen
                    // learns of it through liveSuccessGenerateSessionId.
                    OTPErrorConverterV1.OtpErrorAction.ACCESS_SESSION_NOT_MATCH -> {
                        generateSessionId()
                    }
                    else -> _liveGenericError.o(EventData(throwable.errorData))
                }
            }
            is UnAuthorizedException -> { liveInvalidToken.o(EventData(throwable.message)) }
            is ServerFailedException -> { liveError.o(EventData(throwable.message)) }
            is UnknownHostException, is SocketTimeoutException -> {
                liveErrorNetwork.o(EventData(throwable.message))
            }
            else -> exceptionHandler.handleException(context, throwable)
        }
    }

    private fun generateSessionId() {
        // This uses exceptionHandler, not otpExceptionHandler. With otpExceptionHandler, a
        // repeated ACCESS_SESSION_NOT_MATCH would launch this method again every time it failed.
        viewModelScope.launch(exceptionHandler) {
            val response = authenticationService.generateSessionId()
            // The id is looked up under "x-session-id". When it is absent, nothing is cached and a
            // generic error is emitted instead of success.
            val sessionId = response.f().b("x-session-id")
            if (sessionId != null) {
                cacheAuth.saveSessionId(sessionId)
                _liveSuccessGenerateSessionId.o(EventData())
            } else {
                _liveGenericError.o(EventData(
                    BadRequestResponse(message = "Session id not generated")))
            }
        }
    }

    fun generateAccessSessionId() {
        viewModelScope.launch(exceptionHandler) {
            val request = AuthenticationSessionRequest(
                customerId = ApOtpHelper.normalizedPhoneNumber(cacheAuth.getRetryPhoneNumber()!!)
            )
            val response = authenticationService.createSession(
                sessionId = cacheAuth.getSessionId(),
                authenticationSessionRequest = request).a() as AuthenticationSessionResponse?
            val userExist = response?.isUserExist!!
            // Only "REG_CUST" stores an access session id and signals success. Any other value
            // gives a generic error, and a null isUserExist throws.
            if (userExist.name == "REG_CUST") {
                cacheAuth.saveAccessSessionId(response!!.accessSessionId)
                _liveSuccessGenerateAccessSessionId.o(EventData())
            } else {
                _liveGenericError.o(EventData(
                    BadRequestResponse(message = "isUserExist not valid")))
            }
        }
    }

    fun resendOtp(
        urlPath: String, body: Any, transactionToken: String) {
        // This runs under otpExceptionHandler so that lock, expiry and mismatch errors reach their
        // dedicated streams.
        viewModelScope.launch(otpExceptionHandler) {
            authenticationService
                .doPostRequest(urlPath, body, transactionToken)
                .a()!!.let {
                    // Re-serialize the dynamic JSON map and parse it into OtpResendResponse
                    val map = it as Map<*, *>
                    val resendOtpData = if (map.isEmpty()) {
                        null
                    } else {
                        val moshi = ek6.a().b(DoubleToLongAdapter()).c()
                        val json = moshi.d<Map<*, *>>(Map::class.java).h(map)
                        val adapter = moshi.c(OtpResendResponse::class.java)
                        adapter.c(json.toString())
                    }
                    _liveSendOtpAttempt.o(EventData(resendOtpData!!))
                }
        }
    }

    fun verifyOtp(
        urlPath: String, body: Any, otpId: Long, transactionToken: String) {
        // This also uses otpExceptionHandler, so a wrong or expired code arrives on
        // liveOtpNotMatch or liveOtpExpired, not as a generic error.
        viewModelScope.launch(otpExceptionHandler) {
            val response = authenticationService
                .doPostRequest("${urlPath}/${otpId}", body, transactionToken).a()!!
            _liveVerifyOtp.o(EventData(response))
        }
    }
}
