package com.jaldezo.qris.sdk.internal.data.client

import com.jaldezo.qris.sdk.internal.data.models.response.BalancePoliciesResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * The user's balance limits, which the cash-in top-up page is opened with.
 */
internal interface CashInClient {
    @GET("qris-service/v1/me/balance-policies")
    suspend fun getBalancePolicies(): Response<BalancePoliciesResponse>
}
