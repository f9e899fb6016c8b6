/*
 * Looks up the OTP attempt for a phone number and reports the result on two one-shot LiveData
 * streams. getOtpAttempt launches the request in viewModelScope, and a successful call posts the
 * response body to the "found" stream. A BadRequestException that the converter maps to
 * OTP_ATTEMPT_NOT_FOUND posts its error data to the "not found" stream. Every other failure goes
 * to the inherited exceptionHandler. Observers read the streams through the two getters, which
 * expose the mutable streams as read-only LiveData.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.component

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldezo.qris.sdk.internal.helpers.EventData
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OTPErrorConverterV1
import com.jaldezo.qris.sdk.internal.shared.usersdk.exception.BadRequestException
import com.jaldezo.qris.sdk.internal.shared.usersdk.service.AuthenticationService
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user.JaldeZoQrisSdkViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ApOtpViewModelQris
constructor(private val authenticationService: AuthenticationService) : JaldeZoQrisSdkViewModel() {
  private val _liveOtpAttemptFound by lazy { MutableLiveData<EventData<Any?>>() }
  private val _liveOtpAttemptNotFound by lazy { MutableLiveData<EventData<Any?>>() }

  fun getLiveOtpAttemptFound(): LiveData<EventData<Any?>> {
    return _liveOtpAttemptFound
  }

  fun getLiveOtpAttemptNotFound(): LiveData<EventData<Any?>> {
    return _liveOtpAttemptNotFound
  }

  fun getOtpAttempt(phoneNumber: String) {
    // A missing OTP attempt is reported separately; everything else goes to the shared handler
    val handler = CoroutineExceptionHandler { context, throwable ->
      if (throwable is BadRequestException) {
        val exception = throwable
        when (OTPErrorConverterV1.getOtpError(exception.errorData)) {
          OTPErrorConverterV1.OtpErrorAction.OTP_ATTEMPT_NOT_FOUND -> {
            _liveOtpAttemptNotFound.value = EventData(exception.errorData)
            // Returning here keeps the not-found case from also reaching the shared handler, while
            // other BadRequestException kinds fall through to it.
            return@CoroutineExceptionHandler
          }
          else -> {}
        }
      }

      this@ApOtpViewModelQris.exceptionHandler.handleException(context, throwable)
    }

    this.viewModelScope.launch(handler) {
      // body can yield null, and that null is still posted as "found". Only a thrown
      // exception reaches the handler.
      _liveOtpAttemptFound.value = EventData(authenticationService.getOtpAttempt(phoneNumber).body())
    }
  }
}
