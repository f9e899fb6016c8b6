/*
 * Wraps an OTP resend request as a suspend function with no arguments, so it can be passed around
 * as a value. Each call asks the view model's service to send a new OTP.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendRequestData
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendResponse
import retrofit2.Response

internal class SendOtpCall(private val vm: ConfirmationVm, private val request: OtpResendRequestData) : suspend (
) -> Response<OtpResendResponse> {
    /**
     * Returns the service response unchanged.
     */
    override suspend fun invoke(): Response<OtpResendResponse> {
        return vm.service.sendNewOtp(request)
    }

}
