/*
 * Models the outcomes of loading a transaction's detail as a closed set of view states: three
 * status-specific cases with identical fields, and one object for an expired token. Because the
 * interface is sealed and extends BaseViewState, a `when` over it can cover every case without an
 * else branch. All fields are var, so a state that has already been emitted can still be changed
 * in place.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate

import com.jaldezo.qris.sdk.internal.base.BaseViewState
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse

internal sealed interface TransactionDetailHistoryState : BaseViewState {
    /**
     * Pending, success and failed cases hold the same six fields, and only the subtype tells them
     * apart. Generated equals checks the class as well as the fields, so equal values in different
     * cases are not equal.
     */
    data class PendingTransaction(
        var transactionId: String,
        var status: String,
        var amount: String,
        var dateTime: String,
        var transactionHistoryResult: TransactionHistoryResult,
        var paymentMethods: List<TransactionDetailContentResponse.AdditionalDataPaymentMethod>
    ) : TransactionDetailHistoryState

    data class SuccessTransaction(
        var transactionId: String,
        var status: String,
        var amount: String,
        var dateTime: String,
        var transactionHistoryResult: TransactionHistoryResult,
        var paymentMethods: List<TransactionDetailContentResponse.AdditionalDataPaymentMethod>
    ) : TransactionDetailHistoryState

    data class FailedTransaction(
        var transactionId: String,
        var status: String,
        var amount: String,
        var dateTime: String,
        var transactionHistoryResult: TransactionHistoryResult,
        var paymentMethods: List<TransactionDetailContentResponse.AdditionalDataPaymentMethod>
    ) : TransactionDetailHistoryState

    /**
     * Carries no data; as a data object it has a single instance and a readable toString.
     */
    data object TransactionTokenExpired : TransactionDetailHistoryState
}
