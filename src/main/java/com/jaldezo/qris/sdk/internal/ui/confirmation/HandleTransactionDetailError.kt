/*
 * Emits a fixed FailedTransaction state whenever loading the transaction detail fails, without
 * reading the error. Status fields get the VOID status name, and the rest get "-", empty strings
 * or "0".
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.data.models.ErrorResult
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.TransactionDetailHistoryState

internal suspend fun ConfirmationVm.handleTransactionDetailError(error: ErrorResult) {
    // Both values come from the same VOID constant: one fills the state's status and the other the
    // history result's status.
    val statusMessage = TransactionDetailContentResponse.Status.VOID.toString()
    val status = TransactionDetailContentResponse.Status.VOID.toString()
    // Every failure renders the same failed screen, with an empty payment method list.
    _transactionDetailViewState.emit(
        TransactionDetailHistoryState.FailedTransaction(
            transactionId = "-",
            status = statusMessage,
            amount = "",
            dateTime = "",
            transactionHistoryResult = TransactionHistoryResult(
                "",
                "",
                status,
                "-",
                "-",
                "-",
                "-",
                "-",
                "-",
                "0",
                "-"
            ),
            paymentMethods = arrayListOf()
        )
    )
}
