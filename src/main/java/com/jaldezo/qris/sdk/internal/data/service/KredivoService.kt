/*
 * Wraps two Retrofit clients for the Kredivo flow. Tenor options come from KredivoClient, while
 * the transaction detail, the OTP resend and both payment submissions go to ConfirmationClient,
 * the same client that ConfirmationService uses. Each method forwards its arguments and returns
 * the Retrofit Response unchanged, so HTTP errors are not turned into exceptions here.
 */
package com.jaldezo.qris.sdk.internal.data.service

import com.jaldezo.qris.sdk.internal.data.client.ConfirmationClient
import com.jaldezo.qris.sdk.internal.data.client.KredivoClient
import com.jaldezo.qris.sdk.internal.data.models.request.QrisTransactionRequest
import com.jaldezo.qris.sdk.internal.data.models.response.KredivoTenorResponse
import com.jaldezo.qris.sdk.internal.data.models.response.QrisTransactionResponse
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse
import com.jaldezo.qris.sdk.internal.helpers.Pagination
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendRequestData
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendResponse
import retrofit2.Response

internal class KredivoService(
    private val client: KredivoClient,
    private val confirmationClient: ConfirmationClient
) {

    /**
     * All six values reach the client in the same order. The amount stays a Long and is not
     * converted to text.
     */
    suspend fun fetchTenor(
        partnerCode: String,
        amount: Long,
        domain: String,
        itemName: String,
        itemCode: String,
        qrisCode: String
    ): Response<List<KredivoTenorResponse>> {
        return client.fetchTenor(partnerCode, amount, domain, itemName, itemCode, qrisCode)
    }

    suspend fun getTransactionDetail(transactionId: String): Response<Pagination<TransactionDetailContentResponse>> {
        return confirmationClient.transactionDetail(transactionId)
    }

    suspend fun sendNewOtp(otpResendRequestData: OtpResendRequestData): Response<OtpResendResponse> {
        return confirmationClient.sendNewOtp(otpResendRequestData)
    }

    /**
     * The client receives transactiontoken ahead of the request, which is the reverse of this
     * method's parameter order, matching ConfirmationService.
     */
    suspend fun transactionQrisNonSnap(qrisTransactionRequest: QrisTransactionRequest, transactiontoken: String): Response<QrisTransactionResponse> {
        return confirmationClient.transactionQrisNonSnap(transactiontoken, qrisTransactionRequest)
    }

    /**
     * This reorders the arguments exactly like transactionQrisNonSnap; only the client method
     * called differs.
     */
    suspend fun transactionQrisSnap(qrisTransactionRequest: QrisTransactionRequest, transactiontoken: String): Response<QrisTransactionResponse> {
        return confirmationClient.transactionQrisSnap(transactiontoken, qrisTransactionRequest)
    }
}
