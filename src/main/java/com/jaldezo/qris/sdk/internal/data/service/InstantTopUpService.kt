/*
 * Forwards instant top-up calls to InstantTopUpClient: initiateTopUp starts a top-up, and
 * updatePayment sends an update for the payment named by id. Responses come back as-is.
 */
package com.jaldezo.qris.sdk.internal.data.service

import com.jaldezo.qris.sdk.internal.data.client.InstantTopUpClient
import com.jaldezo.qris.sdk.internal.data.models.request.InitiateTopUpRequest
import com.jaldezo.qris.sdk.internal.data.models.request.InitiatedUpdateRequest
import com.jaldezo.qris.sdk.internal.data.models.response.CashinInitiatePaymentResponse
import com.jaldezo.qris.sdk.internal.data.models.response.InitiateTopUpResponse
import retrofit2.Response

internal class InstantTopUpService(private val client: InstantTopUpClient) {

    suspend fun initiateTopUp(initiateTopUpRequest: InitiateTopUpRequest): Response<InitiateTopUpResponse> {
        return client.initiateTopUp(initiateTopUpRequest)
    }

    /**
     * The id and the request are forwarded in the same order, and the result is a
     * CashinInitiatePaymentResponse rather than an InitiateTopUpResponse.
     */
    suspend fun updatePayment(id: String, initiatedUpdateRequest: InitiatedUpdateRequest): Response<CashinInitiatePaymentResponse> {
        return client.updatePayment(id, initiatedUpdateRequest)
    }
}
