/*
 * Passes the balance-policies request straight to CashInClient and returns the Retrofit Response
 * unchanged, so callers check success and body themselves.
 */
package com.jaldezo.qris.sdk.internal.data.service

import com.jaldezo.qris.sdk.internal.data.client.CashInClient
import com.jaldezo.qris.sdk.internal.data.models.response.BalancePoliciesResponse
import retrofit2.Response

internal class CashInService(private val client: CashInClient) {

    suspend fun getBalancePolicies(): Response<BalancePoliciesResponse> {
        return client.getBalancePolicies()
    }
}
