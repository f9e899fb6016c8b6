/*
 * Turns a transaction detail response into one of three view states and emits it on the view
 * model's detail state flow, from a coroutine in the view model scope. The header fields are read
 * straight from the response. The history record is built from keyed entries in the additional
 * data list. Pending or processing transactions become PendingTransaction, other non-void ones
 * with detail data become SuccessTransaction, and all the rest become FailedTransaction with a
 * placeholder record.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import androidx.lifecycle.viewModelScope
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.TransactionDetailHistoryState
import kotlinx.coroutines.launch

/**
 * Returns the Job from launch, so the emit, which may suspend, runs inside the coroutine rather
 * than in the caller.
 */
internal fun ConfirmationVm.validateTransactionDetailAction(
    data: TransactionDetailContentResponse?
) = viewModelScope.launch {
    // When data is null, these three become the text "null" because toString is called on a
    // nullable value, while dateTime falls back to an empty string.
    val amount: String = data?.amount.toString()
    val invoiceId: String = data?.id.toString()
    val status: String = data?.status.toString()
    val dateTime = data?.datetime.orEmpty()
    val paymentMethod = data?.paymentMethods ?: arrayListOf()

    // Each lookup takes the first entry with a matching key and uses "-" when there is none, so a
    // list without a discountAmount entry gives a discount of "-". Null data leaves the whole
    // record null.
    val historyDetailTransaction: TransactionHistoryResult? =
        data?.let { transaction ->
            TransactionHistoryResult(
                transactionId = transaction.id.toString(),
                transactionAt = transaction.datetime,
                status = transaction.status.toString(),
                transactionNumber = transaction.detailAdditionalData.find { it.key == "transactionNumber" }?.value ?: "-",
                referenceNumber = transaction.detailAdditionalData.find { it.key == "reconcileCode" }?.value ?: "-",
                merchantName = transaction.detailAdditionalData.find { it.key == "merchantName" }?.value ?: "-",
                merchantCity = transaction.detailAdditionalData.find { it.key == "merchantCity" }?.value ?: "-",
                discount = transaction.detailAdditionalData.find { it.key == "discountAmount" }?.value ?: "-",
                amount = transaction.detailAdditionalData.find { it.key == "farePrice" }?.value ?: "-",
                totalAmount = transaction.amount.toString(),
                merchantId = transaction.detailAdditionalData.find { it.key == "refMerchantId" }?.value ?: "-"
            )
        }

    // A transaction without detail data or with VOID status is reported as failed
    if (!data?.detailAdditionalData.isNullOrEmpty()
        && data?.status != TransactionDetailContentResponse.Status.VOID
    ) {
        // Reaching this point means data is non-null, since a non-empty detail list needs a
        // non-null response, so the !! on the history record below cannot throw.
        if (
            data?.status == TransactionDetailContentResponse.Status.PENDING ||
            data?.status == TransactionDetailContentResponse.Status.PROCESSING
        ) {
            _transactionDetailViewState.emit(
                TransactionDetailHistoryState.PendingTransaction(
                    transactionId = invoiceId,
                    status = status,
                    amount = amount,
                    dateTime = dateTime,
                    transactionHistoryResult = historyDetailTransaction!!,
                    paymentMethods = paymentMethod
                )
            )
        } else {
            _transactionDetailViewState.emit(
                TransactionDetailHistoryState.SuccessTransaction(
                    transactionId = invoiceId,
                    status = status,
                    amount = amount,
                    dateTime = dateTime,
                    transactionHistoryResult = historyDetailTransaction!!,
                    paymentMethods = paymentMethod
                )
            )
        }
    } else {
        // Null data also lands here. The record uses fixed placeholders with VOID status, and the
        // payment method list is empty whatever the response held.
        _transactionDetailViewState.emit(
            TransactionDetailHistoryState.FailedTransaction(
                transactionId = invoiceId,
                status = status,
                amount = amount,
                dateTime = dateTime,
                transactionHistoryResult = TransactionHistoryResult(
                    transactionId = "",
                    transactionAt = "",
                    status = TransactionDetailContentResponse.Status.VOID.toString(),
                    transactionNumber = "-",
                    referenceNumber = "-",
                    merchantName = "-",
                    merchantCity = "-",
                    discount = "-",
                    amount = "-",
                    totalAmount = "0",
                    merchantId = "-"
                ),
                paymentMethods = arrayListOf()
            )
        )
    }
}
