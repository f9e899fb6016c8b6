/*
 * Models a balance lookup's two outcomes, an amount or an error message, as BaseViewState values.
 */
package com.jaldezo.qris.sdk.internal.ui.cpm.viewstate

import com.jaldezo.qris.sdk.internal.base.BaseViewState

internal sealed interface QrisCpmBalanceViewState : BaseViewState {

    data class BalanceSuccess(val amount : Double) : QrisCpmBalanceViewState

    data class BalanceError(val message : String) : QrisCpmBalanceViewState
}
