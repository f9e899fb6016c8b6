/*
 * Retrofit calls for an instant top-up: a POST creates one, and a PUT on its id updates its
 * payment.
 */
package com.jaldezo.qris.sdk.internal.data.client

import com.jaldezo.qris.sdk.internal.data.models.request.InitiateTopUpRequest
import com.jaldezo.qris.sdk.internal.data.models.request.InitiatedUpdateRequest
import com.jaldezo.qris.sdk.internal.data.models.response.CashinInitiatePaymentResponse
import com.jaldezo.qris.sdk.internal.data.models.response.InitiateTopUpResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Instant top-up: start one, then confirm its payment once the web page reports success.
 */
internal interface InstantTopUpClient {
    @POST("qris-service/v1/topups")
    suspend fun initiateTopUp(@Body request: InitiateTopUpRequest): Response<InitiateTopUpResponse>

    /**
     * The id is a String path segment; the reply is a cash-in payment response, not the top-up
     * response that initiateTopUp returns.
     */
    @PUT("qris-service/v1/topups/{id}")
    suspend fun updatePayment(@Path("id") id: String, @Body request: InitiatedUpdateRequest): Response<CashinInitiatePaymentResponse>
}
