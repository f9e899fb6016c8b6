/*
 * Represents the result of loading not-eligible vouchers as either a list with a mutable load-more
 * flag or one combined failure-or-empty case.
 */
package com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewstate

import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData

internal sealed interface NotEligibleVoucherState {
    data class FetchSuccess(
        val data: List<ApplyVoucherViewData>,
        var canLoadMore: Boolean
    ) : NotEligibleVoucherState

    data object FetchFailedOrEmpty : NotEligibleVoucherState
}
