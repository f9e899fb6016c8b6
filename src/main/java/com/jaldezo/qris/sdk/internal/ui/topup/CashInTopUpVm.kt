/*
 * Fetches balance policies on an IO coroutine and passes a success state through a shared flow
 * that the top-up screen collects.
 */
package com.jaldezo.qris.sdk.internal.ui.topup

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.data.service.CashInService
import com.jaldezo.qris.sdk.internal.data.storages.Cache
import com.jaldezo.qris.sdk.internal.helpers.ioJob
import com.jaldezo.qris.sdk.internal.helpers.networkCall
import com.jaldezo.qris.sdk.internal.helpers.successResponse
import com.jaldezo.qris.sdk.internal.ui.topup.viewstate.CashInState
import kotlinx.coroutines.flow.asSharedFlow

internal class CashInTopUpVm(
    private val service: CashInService,
    private val cache: Cache
) : ApViewModel() {

    private val _balancePoliciesState = ApSharedFlow<CashInState>()
    val balancePoliciesState = _balancePoliciesState.asSharedFlow()

    /**
     * Emits only when the network call succeeds, so a failure publishes nothing.
     */
    fun getBalancePolicies() {
        ioJob {
            val result = networkCall { service.getBalancePolicies() }
            result.successResponse {
                // The response's monthlyIncome becomes the top-up maximum, and the cached phone
                // number becomes the account.
                _balancePoliciesState.emit(CashInState.BalancePoliciesSuccess(it.monthlyIncome, cache.phoneNumber))
            }
        }
    }
}
