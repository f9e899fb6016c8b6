package com.jaldezo.qris.sdk.internal.data.client

import com.jaldezo.qris.sdk.internal.data.models.request.QrisCpmRequest
import com.jaldezo.qris.sdk.internal.data.models.response.QrisCpmCheckStatusResponse
import com.jaldezo.qris.sdk.internal.data.models.response.QrisCpmResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Customer-presented QR (shown on screen or tapped over NFC): generate or renew, then poll its status.
 */
internal interface CpmClient {
    @POST("qris-service/v1/cpm")
    suspend fun generateQrisCpm(@Body request: QrisCpmRequest): Response<QrisCpmResponse>

    @GET("qris-service/v1/cpm/{id}/status")
    suspend fun checkStatus(@Path("id") id: Long): Response<QrisCpmCheckStatusResponse>
}
