/*
 * Fetches the detail of one transaction by id through TransactionDetailClient. The Response is
 * returned bare, not wrapped in a Pagination as ConfirmationService does.
 */
package com.jaldezo.qris.sdk.internal.data.service

import com.jaldezo.qris.sdk.internal.data.client.TransactionDetailClient
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse
import retrofit2.Response

internal class TransactionDetailService(private val client: TransactionDetailClient) {

    suspend fun getTransactionDetail(transactionId: String): Response<TransactionDetailContentResponse> {
        return client.fetchTransactionDetailById(transactionId)
    }
}
