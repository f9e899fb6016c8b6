/*
 * Forwards CPM calls to CpmClient unchanged: generateQrisCpm posts the request, and checkStatus
 * polls by numeric id.
 */
package com.jaldezo.qris.sdk.internal.data.service

import com.jaldezo.qris.sdk.internal.data.client.CpmClient
import com.jaldezo.qris.sdk.internal.data.models.request.QrisCpmRequest
import com.jaldezo.qris.sdk.internal.data.models.response.QrisCpmCheckStatusResponse
import com.jaldezo.qris.sdk.internal.data.models.response.QrisCpmResponse
import retrofit2.Response

internal class CpmService(private val client: CpmClient) {

    /**
     * The id fills the path, so a transactionId of 42 requests qris-service/v1/cpm/42/status.
     */
    suspend fun checkStatus(transactionId: Long): Response<QrisCpmCheckStatusResponse> {
        return client.checkStatus(transactionId)
    }

    suspend fun generateQrisCpm(qrisCpmRequest: QrisCpmRequest): Response<QrisCpmResponse> {
        return client.generateQrisCpm(qrisCpmRequest)
    }
}
