/*
 * A single Retrofit POST that asks the server for the user's receive-money QR.
 */
package com.jaldezo.qris.sdk.internal.data.client

import com.jaldezo.qris.sdk.internal.data.models.request.MpmTransferRequest
import com.jaldezo.qris.sdk.internal.data.models.response.MpmTransferResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The user's own receive-money QR, optionally with an amount.
 */
internal interface MpmTransferClient {
    /**
     * Any amount goes inside the request body; the path takes no parameters.
     */
    @POST("qris-service/v1/mpm-transfers/qr")
    suspend fun generateQr(@Body request: MpmTransferRequest): Response<MpmTransferResponse>
}
