/*
 * Passes payment-confirmation calls through to ConfirmationClient: the transaction detail lookup,
 * the OTP resend, and the two payment submissions (snap and non-snap). Nothing is caught or mapped
 * here, so callers get the raw Retrofit Response and must check isSuccessful and the body
 * themselves.
 */
package com.jaldezo.qris.sdk.internal.data.service

import com.jaldezo.qris.sdk.internal.data.client.ConfirmationClient
import com.jaldezo.qris.sdk.internal.data.models.request.QrisTransactionRequest
import com.jaldezo.qris.sdk.internal.data.models.response.QrisTransactionResponse
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse
import com.jaldezo.qris.sdk.internal.helpers.Pagination
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendRequestData
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendResponse
import retrofit2.Response

internal class ConfirmationService(private val client: ConfirmationClient) {

    suspend fun getTransactionDetail(transactionId: String): Response<Pagination<TransactionDetailContentResponse>> {
        return client.transactionDetail(transactionId)
    }

    suspend fun sendNewOtp(otpResendRequestData: OtpResendRequestData): Response<OtpResendResponse> {
        return client.sendNewOtp(otpResendRequestData)
    }

    /**
     * The client takes the token as its first argument and the request second, which is the
     * reverse of this method's own parameter order.
     */
    suspend fun transactionQrisNonSnap(qrisTransactionRequest: QrisTransactionRequest, token: String): Response<QrisTransactionResponse> {
        return client.transactionQrisNonSnap(token, qrisTransactionRequest)
    }

    /**
     * This swaps the arguments in the same way as transactionQrisNonSnap; only the client method
     * differs.
     */
    suspend fun transactionQrisSnap(qrisTransactionRequest: QrisTransactionRequest, token: String): Response<QrisTransactionResponse> {
        return client.transactionQrisSnap(token, qrisTransactionRequest)
    }
}
