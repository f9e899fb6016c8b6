/*
 * Loads a transaction's details for the payment web view and turns them into a view state for the
 * screen. validateKredivoWebviewUrl starts a lookup only when the loaded URL matches one path.
 * getTransactionDetail runs the network call inside ioJob. On success it passes the first content
 * item to validateTransactionDetail, which builds a TransactionHistoryResult and emits a pending,
 * failed or success state from uiJob. On a network failure it emits a failed state built from
 * empty strings.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoWebview

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse
import com.jaldezo.qris.sdk.internal.data.service.KredivoService
import com.jaldezo.qris.sdk.internal.helpers.failureResponse
import com.jaldezo.qris.sdk.internal.helpers.ioJob
import com.jaldezo.qris.sdk.internal.helpers.networkCall
import com.jaldezo.qris.sdk.internal.helpers.successResponse
import com.jaldezo.qris.sdk.internal.helpers.uiJob
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.TransactionDetailHistoryState
import kotlinx.coroutines.flow.asSharedFlow

internal class KredivoWebviewVm(
    private val kredivoService: KredivoService
) : ApViewModel() {
    /**
     * Every outcome, success or failure, is written to this one flow with emit; the screen reads
     * it only through the read-only transactionDetailViewState.
     */
    private val _transactionDetailViewState = ApSharedFlow<TransactionDetailHistoryState>()
    val transactionDetailViewState = _transactionDetailViewState.asSharedFlow()

    /**
     * The response is null when the success body has no content items; that case falls into the
     * else branch below and is emitted as a failure.
     */
    private fun validateTransactionDetail(response: TransactionDetailContentResponse?) {
        uiJob {
            // The names do not match the contents: nMIDId holds the amount and createDateTime
            // holds the id. Because toString is called on a nullable value, a null response gives
            // the text "null" for these three values, while createTimeLbl falls back to "".
            val nMIDId = response?.amount.toString()
            val createDateTime = response?.id.toString()
            val status = response?.status.toString()
            val createTimeLbl = response?.datetime ?: ""

            // Each field takes the value of the first entry whose key matches, so a later entry
            // with the same key is ignored, and a missing key gives "-". For example, with entries
            // farePrice=10000 and discountAmount=500 and a response amount of 9500, amount is
            // "10000", discount is "500" and totalAmount is "9500". The result is null only when
            // the response is null.
            val transactionDetailResult = response?.let { data ->
                TransactionHistoryResult(
                    transactionId = data.id.toString(),
                    transactionAt = data.datetime,
                    status = data.status.toString(),
                    transactionNumber = data.detailAdditionalData.firstOrNull { item ->
                        item.key == "transactionNumber"
                    }?.value ?: "-",
                    referenceNumber = data.detailAdditionalData.firstOrNull { it.key == "reconcileCode" }?.value
                        ?: "-",
                    merchantName = data.detailAdditionalData.firstOrNull { it.key == "merchantName" }?.value
                        ?: "-",
                    merchantCity = data.detailAdditionalData.firstOrNull { it.key == "merchantCity" }?.value
                        ?: "-",
                    discount = data.detailAdditionalData.firstOrNull { it.key == "discountAmount" }?.value
                        ?: "-",
                    amount = data.detailAdditionalData.firstOrNull { it.key == "farePrice" }?.value
                        ?: "-",
                    totalAmount = data.amount.toString(),
                    merchantId = data.detailAdditionalData.firstOrNull { it.key == "refMerchantId" }?.value
                        ?: "-"
                )
            }

            // Check additional data
            if (response?.detailAdditionalData.isNullOrEmpty().not()) {

                // This branch is reached only when the response is non-null with at least one
                // additional-data entry, so the let block above has run and
                // transactionDetailResult is non-null for the !! uses below.
                when (response?.status) {
                    // PENDING and PROCESSING both map to PendingTransaction.
                    TransactionDetailContentResponse.Status.PENDING -> {
                        // The state's transactionId is the response id and its amount is the
                        // response amount, taken from the oddly named locals above.
                        _transactionDetailViewState.emit(
                            TransactionDetailHistoryState.PendingTransaction(
                                transactionId = createDateTime,
                                status = status,
                                amount = nMIDId,
                                dateTime = createTimeLbl,
                                transactionHistoryResult = transactionDetailResult!!,
                                paymentMethods = mutableListOf()
                            )
                        )
                    }

                    TransactionDetailContentResponse.Status.PROCESSING -> {
                        _transactionDetailViewState.emit(
                            TransactionDetailHistoryState.PendingTransaction(
                                transactionId = createDateTime,
                                status = status,
                                amount = nMIDId,
                                dateTime = createTimeLbl,
                                transactionHistoryResult = transactionDetailResult!!,
                                paymentMethods = mutableListOf()
                            )
                        )
                    }

                    // VOID discards the parsed details and sends the same placeholder result as a
                    // failed lookup: empty PAN, "-" fields, total "0".
                    TransactionDetailContentResponse.Status.VOID -> {
                        // The outer fields still carry the real id, status, amount and datetime;
                        // only the nested history result is replaced by the placeholder.
                        _transactionDetailViewState.emit(
                            TransactionDetailHistoryState.FailedTransaction(
                                transactionId = createDateTime,
                                status = status,
                                amount = nMIDId,
                                dateTime = createTimeLbl,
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
                                paymentMethods = mutableListOf()
                            )
                        )
                    }

                    else -> {
                        // Any other status, including ones added to Status later, is shown as
                        // success.
                        _transactionDetailViewState.emit(
                            TransactionDetailHistoryState.SuccessTransaction(
                                transactionId = createDateTime,
                                status = status,
                                amount = nMIDId,
                                dateTime = createTimeLbl,
                                transactionHistoryResult = transactionDetailResult!!,
                                paymentMethods = mutableListOf()
                            )
                        )
                    }

                }
            } else {
                // This is reached when the response is null or its additional data is empty. The
                // placeholder result always reports VOID, even if the response had another status,
                // while the outer status keeps the response's own value, which is "null" for a
                // null response.
                _transactionDetailViewState.emit(
                    TransactionDetailHistoryState.FailedTransaction(
                        transactionId = createDateTime,
                        status = status,
                        amount = nMIDId,
                        dateTime = createTimeLbl,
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
                        paymentMethods = mutableListOf()
                    )
                )
            }
        }
    }

    /**
     * Each call starts a new request and emits a new state; nothing here cancels an earlier
     * request or removes duplicates.
     */
    fun getTransactionDetail(transactionToken: String) {
        ioJob {
            // Only the first content item is used; any further items in the body are ignored.
            networkCall {
                kredivoService.getTransactionDetail(transactionToken)
            }.successResponse {
                validateTransactionDetail(it.content.firstOrNull())
            }.failureResponse {
                // No response data exists on this path, so every outer field except the VOID
                // status is an empty string, unlike the "null" values from a success with a null
                // item.
                _transactionDetailViewState.emit(
                    TransactionDetailHistoryState.FailedTransaction(
                        transactionId = "",
                        status = TransactionDetailContentResponse.Status.VOID.toString(),
                        amount = "",
                        dateTime = "",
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
                        paymentMethods = mutableListOf()
                    )
                )
            }
        }
    }

    /**
     * The transaction token is passed through unchanged and used only if the URL matches.
     */
    fun validateKredivoWebviewUrl(
        url: String,
        transactionToken: String
    ) {
        // The check is a plain substring match, so any URL containing this path matches, including
        // one with extra query text. Any other URL does nothing and emits no state.
        when {
            url.contains("wallet.example/kredivo/binding-webview") -> {
                getTransactionDetail(transactionToken)
            }
        }
    }

}
