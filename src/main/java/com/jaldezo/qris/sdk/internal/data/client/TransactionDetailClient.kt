/*
 * A single Retrofit GET for one transaction of the user.
 */
package com.jaldezo.qris.sdk.internal.data.client

import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * One transaction of the user by its id.
 */
internal interface TransactionDetailClient {
    /**
     * The id is a String path segment, and the reply is one item rather than a page.
     */
    @GET("qris-service/v2.0/me/transactions/{id}")
    suspend fun fetchTransactionDetailById(@Path("id") id: String): Response<TransactionDetailContentResponse>
}
