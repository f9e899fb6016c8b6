/*
 * Declares the Retrofit calls behind payment confirmation: transactions by transaction token, a
 * new OTP, and paying an inquiry through the snap or non-snap endpoint. All are suspend functions
 * returning Response, so HTTP error codes come back as unsuccessful responses rather than
 * exceptions, while network failures still throw.
 */
package com.jaldezo.qris.sdk.internal.data.client

import com.jaldezo.qris.sdk.internal.data.models.request.QrisTransactionRequest
import com.jaldezo.qris.sdk.internal.data.models.response.QrisTransactionResponse
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse
import com.jaldezo.qris.sdk.internal.helpers.DefaultConstants
import com.jaldezo.qris.sdk.internal.helpers.Pagination
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendRequestData
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Payment of an inquiry (snap or non-snap), its transactions by transaction token, and a new OTP.
 */
internal interface ConfirmationClient {
    /**
     * The token goes as a query parameter, and the answer is a page rather than a single
     * transaction.
     */
    @GET("qris-service/v2.0/me/transactions")
    suspend fun transactionDetail(@Query("transactionToken") transactionToken: String): Response<Pagination<TransactionDetailContentResponse>>

    @POST("qris-service/v1/transactions/otps")
    suspend fun sendNewOtp(@Body request: OtpResendRequestData): Response<OtpResendResponse>

    /**
     * Both pay calls send the token in a header named by DefaultConstants.transactionToken and the
     * request as the body; snap and non-snap differ only in path.
     */
    @POST("qris-service/v1/transactions/snap")
    suspend fun transactionQrisSnap(
        @Header(DefaultConstants.transactionToken) token: String,
        @Body request: QrisTransactionRequest
    ): Response<QrisTransactionResponse>

    @POST("qris-service/v1/transactions")
    suspend fun transactionQrisNonSnap(
        @Header(DefaultConstants.transactionToken) token: String,
        @Body request: QrisTransactionRequest
    ): Response<QrisTransactionResponse>
}
