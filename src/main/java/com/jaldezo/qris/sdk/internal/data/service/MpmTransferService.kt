package com.jaldezo.qris.sdk.internal.data.service

import com.jaldezo.qris.sdk.internal.data.client.MpmTransferClient
import com.jaldezo.qris.sdk.internal.data.models.request.MpmTransferRequest
import com.jaldezo.qris.sdk.internal.data.models.response.MpmTransferResponse
import retrofit2.Response

internal class MpmTransferService(private val client: MpmTransferClient) {

    /**
     * Only amount and note come from the caller; qrFeature and the rest keep the request's
     * defaults.
     */
    suspend fun generateQr(amount: Long, note: String): Response<MpmTransferResponse> {
        return client.generateQr(MpmTransferRequest(amount = amount, remarks = note))
    }
}
