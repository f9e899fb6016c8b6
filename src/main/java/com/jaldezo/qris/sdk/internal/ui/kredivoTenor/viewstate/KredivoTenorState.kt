/*
 * Models the outcome of loading tenor options: either a success carrying the list of options, or a
 * connection error, or a general failure.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor.viewstate

import com.jaldezo.qris.sdk.internal.base.BaseViewState
import com.jaldezo.qris.sdk.internal.ui.kredivoTenor.viewdata.KredivoTenorViewdata

sealed interface KredivoTenorState : BaseViewState {

    data class TenorSuccess(
        val data: List<KredivoTenorViewdata>
    ) : KredivoTenorState

    data object TenorConnectionError : KredivoTenorState
    data object TenorFailed : KredivoTenorState
}
