/*
 * A single Retrofit GET for paylater tenors in which every argument becomes a query parameter.
 */
package com.jaldezo.qris.sdk.internal.data.client

import com.jaldezo.qris.sdk.internal.data.models.response.KredivoTenorResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Paylater tenors offered for an amount.
 */
internal interface KredivoClient {
    /**
     * amount is a Long while the other parameters are strings; the reply is a plain list, not a
     * Pagination page.
     */
    @GET("qris-service/v1/paylater/tenors")
    suspend fun fetchTenor(
        @Query("partnerCode") partnerCode: String,
        @Query("amount") amount: Long,
        @Query("domain") domain: String,
        @Query("itemName") itemName: String,
        @Query("itemCode") itemCode: String,
        @Query("qrisCode") qrisCode: String
    ): Response<List<KredivoTenorResponse>>
}
