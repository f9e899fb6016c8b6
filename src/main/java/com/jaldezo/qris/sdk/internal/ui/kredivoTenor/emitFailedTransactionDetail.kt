/*
 * Publishes a fallback failed-transaction state on the detail flow, with VOID status, empty or
 * dash text fields, an amount of "0" and an empty list, so the detail screen can show a failure
 * without fetched data.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

import com.jaldezo.qris.sdk.internal.data.models.ErrorResult
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.TransactionDetailHistoryState

/**
 * Must run in a coroutine because emitting into the detail flow is a suspending call.
 */
internal suspend fun KredivoTenorVm.emitFailedTransactionDetail(error: ErrorResult) {
    _transactionDetailViewState.emit(
        TransactionDetailHistoryState.FailedTransaction(
            "",
            TransactionDetailContentResponse.Status.VOID.toString(),
            "",
            "",
            TransactionHistoryResult(
                "",
                "",
                TransactionDetailContentResponse.Status.VOID.toString(),
                "-",
                "-",
                "-",
                "-",
                "-",
                "-",
                "0",
                "-"
            ),
            arrayListOf()
        )
    )
}
