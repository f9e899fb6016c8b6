/*
 * Turns an optional transaction detail response into exactly one history view state, either
 * failed, pending or success, and emits it on the transaction detail flow. It first derives
 * display strings from the response. It then builds a history result by looking up fixed keys in
 * the response's additional data. Finally it picks the state from whether that data is present and
 * from the status.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse.Status.PENDING
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse.Status.PROCESSING
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse.Status.VOID
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.TransactionDetailHistoryState

/**
 * Maps a transaction detail response to a history view state and emits it.
 * Missing details or a void status are reported as a failed transaction.
 */
internal suspend fun KredivoTenorVm.validateTransactionDetailJob(response: TransactionDetailContentResponse?) {

    // With a null response these three strings become the text "null", because toString is called
    // on a nullable value.
    val amount = response?.amount.toString()

    val referenceNumber = response?.id.toString()

    val statusText = response?.status.toString()

    val responseDateTime = response?.datetime ?: ""

    // These keys are matched against entries in detailAdditionalData, and each history field takes
    // the value of the first entry with its key.
    val merchantKey = "transactionNumber"
    val reconcileKey = "reconcileCode"
    val merchantNameKey = "merchantName"
    val merchantCityKey = "merchantCity"
    val merchantDiscountKey = "discountAmount"
    val merchantFarePrice = "farePrice"
    val merchantRefIdKey = "refMerchantId"

    // This is null when the response is null. A missing key yields "-": with only a reconcileCode
    // entry of "R1", referenceNumber is "R1" and every other looked-up field is "-". The amount
    // field comes from farePrice, while totalAmount is the response's own amount.
    val transactionDetailResponse = response?.run {
        TransactionHistoryResult(
            transactionId = id.toString(),
            transactionAt = datetime,
            status = status.toString(),
            transactionNumber = detailAdditionalData
                .find { it.key == merchantKey }
                ?.value ?: "-",
            referenceNumber = detailAdditionalData
                .find { it.key == reconcileKey }
                ?.value ?: "-",
            merchantName = detailAdditionalData
                .find { it.key == merchantNameKey }
                ?.value ?: "-",
            merchantCity = detailAdditionalData
                .find { it.key == merchantCityKey }
                ?.value ?: "-",
            discount = detailAdditionalData
                .find { it.key == merchantDiscountKey }
                ?.value ?: "-",
            amount = detailAdditionalData
                .find { it.key == merchantFarePrice }
                ?.value ?: "-",
            totalAmount = this.amount.toString(),
            merchantId = detailAdditionalData
                .find { it.key == merchantRefIdKey }
                ?.value ?: "-",
        )
    }

    val additionalData = response?.detailAdditionalData

    // A null or empty additional-data list, or a VOID status, ends in the failed state. Its
    // top-level fields still carry the response's values, but its history result is a fixed
    // placeholder marked VOID with totalAmount "0".
    if (additionalData.isNullOrEmpty() || response?.status == VOID) {
        _transactionDetailViewState.emit(
            TransactionDetailHistoryState.FailedTransaction(
                transactionId = referenceNumber,
                status = statusText,
                dateTime = responseDateTime,
                amount = amount,
                transactionHistoryResult = TransactionHistoryResult(
                    transactionId = "",
                    transactionAt = "",
                    status = VOID.toString(),
                    transactionNumber = "-",
                    referenceNumber = "-",
                    merchantName = "-",
                    merchantCity = "-",
                    discount = "-",
                    amount = "-",
                    totalAmount = "0",
                    merchantId = "-",
                ),
                paymentMethods = ArrayList(),
            )
        )
        // Without this return, a void or detail-less response would also be emitted as pending or
        // success, and the !! below could throw for a null response.
        return
    }

    // Reaching here means response was non-null, so transactionDetailResponse is set for the !!
    // below. Every status other than the pending ones counts as success.
    when (response?.status) {
        // PENDING and PROCESSING both map to the pending state, and only these two statuses are
        // treated as not yet settled.
        PENDING, PROCESSING -> _transactionDetailViewState.emit(
            TransactionDetailHistoryState.PendingTransaction(
                transactionId = referenceNumber,
                status = statusText,
                dateTime = responseDateTime,
                amount = amount,
                transactionHistoryResult = transactionDetailResponse!!,
                paymentMethods = ArrayList(),
            )
        )

        else -> _transactionDetailViewState.emit(
            TransactionDetailHistoryState.SuccessTransaction(
                transactionId = referenceNumber,
                status = statusText,
                dateTime = responseDateTime,
                amount = amount,
                transactionHistoryResult = transactionDetailResponse!!,
                paymentMethods = ArrayList(),
            )
        )
    }
}
