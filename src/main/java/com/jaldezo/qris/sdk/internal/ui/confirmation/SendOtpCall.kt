package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendRequestData
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendResponseData

internal class SendOtpCall(private val vm: ConfirmationVm, private val request: OtpResendRequestData) : suspend (
) -> OtpResendResponseData? {
    /**
     * Returns the service response unchanged, so callers must handle null.
     */
    override suspend fun invoke(): OtpResendResponseData? {
        return vm.service.sendNewOtp(request)
    }

}
