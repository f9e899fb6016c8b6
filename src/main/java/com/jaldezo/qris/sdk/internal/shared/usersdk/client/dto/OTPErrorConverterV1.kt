package com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto

/**
 * Reads the OTP error of a rejected request from the code of its first detail. Codes come either
 * hyphenated (OTP-NOT-MATCH, as in ErrorEvent) or underscored (the V1 form); both give the same
 * action. A response with no detail or an unknown code gives null.
 */
object OTPErrorConverterV1 {

    enum class OtpErrorAction {
        OTP_REQUEST_LOCK,
        OTPPhoneNumberNotMatch,
        OTP_NOT_MATCH,
        OTP_SUBMISSION_LOCKED,
        OTP_EXPIRED,
        ACCESS_SESSION_NOT_MATCH,
        OTP_ATTEMPT_NOT_FOUND,
    }

    fun getOtpError(errorData: BadRequestResponse): OtpErrorAction? {
        val code = errorData.details?.firstOrNull()?.code?.replace('-', '_') ?: return null
        if (code == "OTP_SUBMIT_LOCK") return OtpErrorAction.OTP_SUBMISSION_LOCKED
        return OtpErrorAction.entries.firstOrNull { it.name == code }
    }
}
