/*
 * Holds the top-up screen state that reports loaded balance policies: the maximum top-up amount
 * and the account.
 */
package com.jaldezo.qris.sdk.internal.ui.topup.viewstate

import com.jaldezo.qris.sdk.internal.base.BaseViewState

internal sealed interface CashInState : BaseViewState {

    data class BalancePoliciesSuccess(
        val maxTopUp: Double,
        val account: String
    ) : CashInState

}
