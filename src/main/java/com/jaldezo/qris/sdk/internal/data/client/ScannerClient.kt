package com.jaldezo.qris.sdk.internal.data.client

import com.jaldezo.qris.sdk.internal.data.models.response.ContentCobrand
import com.jaldezo.qris.sdk.internal.data.models.response.QrInquiryResponse
import com.jaldezo.qris.sdk.internal.helpers.Pagination
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Scanner calls: the cobrand's enabled features, and the inquiry of a scanned QRIS text.
 */
internal interface ScannerClient {
    @GET("qris-service/v1/cobrands/features")
    suspend fun getCobrandHasFeatures(): Response<Pagination<ContentCobrand>>

    /** The raw QR text is the body; "isJsonType: false" makes the interceptor send application/qris. */
    @Headers("isJsonType: false")
    @POST("qris-service/v1/transactions/inquiries")
    suspend fun inquiry(@Body qrContent: RequestBody): Response<QrInquiryResponse>
}
