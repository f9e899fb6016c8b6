/*
 * Represents the result of loading eligible vouchers as either a populated list with its total
 * count or one combined failure-or-empty case.
 */
package com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewstate

import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData

internal sealed interface EligibleVoucherState {
    data class FetchSuccess(
        val data: List<ApplyVoucherViewData>,
        var totalElements: Int
    ) : EligibleVoucherState

    data object FetchFailedOrEmpty : EligibleVoucherState
}
