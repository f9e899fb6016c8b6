/*
 * Lists the possible states of a transaction detail screen as a closed set. Success and pending
 * both carry header, transaction list and payment-method view data, while failed carries nothing.
 * The shared TransactionDetail interface lets the UI render both data states through one path, and
 * the sealed types make a `when` over the states exhaustive.
 */
package com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewstate

import com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewdata.TransactionHeaderViewData
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewdata.TransactionListViewData
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewdata.TransactionPaymentMethodListViewData

internal sealed interface TransactionDetailState {
    /**
     * This interface does not extend TransactionDetailState, and only the success and pending
     * classes implement it, so an `is TransactionDetail` check excludes TransactionDetailFailed.
     */
    sealed interface TransactionDetail {
        val headerViewData: TransactionHeaderViewData
        val transactionListViewData: List<TransactionListViewData>
        val paymentDetailViewData: List<TransactionPaymentMethodListViewData>
    }

    data class TransactionDetailSuccess(
        override val headerViewData: TransactionHeaderViewData,
        override val transactionListViewData: List<TransactionListViewData>,
        override val paymentDetailViewData: List<TransactionPaymentMethodListViewData>,
    ) : TransactionDetailState, TransactionDetail

    data class TransactionDetailPending(
        override val headerViewData: TransactionHeaderViewData,
        override val transactionListViewData: List<TransactionListViewData>,
        override val paymentDetailViewData: List<TransactionPaymentMethodListViewData>,
    ) : TransactionDetailState, TransactionDetail

    /**
     * Has no payload, so a failed state can only lead to a generic failure view.
     */
    data object TransactionDetailFailed : TransactionDetailState
}
