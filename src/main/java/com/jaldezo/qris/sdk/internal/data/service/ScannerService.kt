/*
 * Forwards scanner calls to ScannerClient. inquiry turns the scanned QR text into a raw request
 * body before it is posted.
 */
package com.jaldezo.qris.sdk.internal.data.service

import com.jaldezo.qris.sdk.internal.data.client.ScannerClient
import com.jaldezo.qris.sdk.internal.data.models.response.ContentCobrand
import com.jaldezo.qris.sdk.internal.data.models.response.QrInquiryResponse
import com.jaldezo.qris.sdk.internal.helpers.Pagination
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

internal class ScannerService(private val client: ScannerClient) {

    suspend fun getCobrandFeatures(): Response<Pagination<ContentCobrand>> {
        return client.getCobrandHasFeatures()
    }

    /**
     * The text is sent unchanged as the body with media type application/qris, encoded as UTF-8 by
     * OkHttp's default, rather than serialized to JSON.
     */
    suspend fun inquiry(qrContent: String): Response<QrInquiryResponse> {
        return client.inquiry(qrContent.toRequestBody("application/qris".toMediaType()))
    }
}
