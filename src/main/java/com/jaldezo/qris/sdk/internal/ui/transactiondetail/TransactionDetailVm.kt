/*
 * Fetches one transaction's detail on an IO job and turns the response into header,
 * additional-data and payment-method view data. It emits the outcome as a state on a shared flow
 * that the screen collects. getTransactionQrDetail drives the whole path: the network call, then
 * either the failed state or a pending/success state built from the response.
 * reorderMpmTransferDetails is used only for the MPM transfer QR type. The view model keeps no
 * state between calls apart from the flow itself.
 */
package com.jaldezo.qris.sdk.internal.ui.transactiondetail

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse
import com.jaldezo.qris.sdk.internal.data.service.TransactionDetailService
import com.jaldezo.qris.sdk.internal.enums.PaymentMethod
import com.jaldezo.qris.sdk.internal.helpers.TransactionDetailStatusColor
import com.jaldezo.qris.sdk.internal.helpers.failureResponse
import com.jaldezo.qris.sdk.internal.helpers.ioJob
import com.jaldezo.qris.sdk.internal.helpers.networkCall
import com.jaldezo.qris.sdk.internal.helpers.successResponse
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewdata.TransactionHeaderViewData
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewdata.TransactionListViewData
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewdata.TransactionPaymentMethodListViewData
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewstate.TransactionDetailState

import kotlinx.coroutines.flow.asSharedFlow

internal class TransactionDetailVm(val service: TransactionDetailService) : ApViewModel() {

    companion object {
        private const val MPM_TRANSFER_TITLE = "Transfer"
        private const val KEY_SERVICE_CHARGE = "serviceCharge"
        private const val KEY_FARE_PRICE = "farePrice"
    }

    /**
     * Only this class emits into the mutable flow, and observers get the read-only view below.
     */
    private val _paymentAmountSharedFlow = ApSharedFlow<TransactionDetailState>()
    val paymentAmountSharedFlow = _paymentAmountSharedFlow.asSharedFlow()

    /**
     * Creates a copy of the given list of additional data where the serviceCharge
     * entry is moved to right after the farePrice entry.
     * The order will be changed only when both keys exist in the list.
     */
    private fun reorderMpmTransferDetails(list: List<TransactionDetailContentResponse.AdditionalData>): List<TransactionListViewData> {
        // A mutable copy is needed so that removeAt and add can move an entry in place.
        val utList = list.map {
            TransactionListViewData(
                title = it.label,
                value = it.value,
                key = it.key,
                isCopyable = it.copyable
            )
        }.toMutableList()
        // indexOfFirst returns -1 when a key is absent, which the check below treats as "leave
        // order unchanged". Only the first entry with each key is considered.
        val indexServiceCharge = utList.indexOfFirst { it.key == KEY_SERVICE_CHARGE }
        val indexFarePrice = utList.indexOfFirst { it.key == KEY_FARE_PRICE }
        if (indexServiceCharge >= 0 && indexFarePrice >= 0) {
            val serviceCharge = utList.removeAt(indexServiceCharge)
            // The farePrice index is looked up again after the removal, because removing an
            // earlier serviceCharge shifts farePrice left by one. Example: for [serviceCharge, a,
            // farePrice, b], removal gives [a, farePrice, b], and farePrice is now at 1, so the
            // insert goes at 2. Reusing the old index 2 plus 1 would put it after b.
            val index = utList.indexOfFirst { it.key == KEY_FARE_PRICE }+1
            utList.add(index, serviceCharge)
        }
        return utList
    }

    /**
     * With the default empty qrType, no MPM transfer handling applies.
     */
    fun getTransactionQrDetail(transactionId: String, merchantName: String, qrType: String = "") {
        ioJob {
            networkCall {
                service.getTransactionDetail(transactionId = transactionId)
            } successResponse { response ->
                if (response.status == TransactionDetailContentResponse.Status.VOID || response.detailAdditionalData.isEmpty()) {
                    _paymentAmountSharedFlow.emit(TransactionDetailState.TransactionDetailFailed)
                } else {
                    // This is a var because the MPM transfer branch replaces it.
                    var title: String = "${response.title} - $merchantName"
                    var additionalData: List<TransactionListViewData> = response.detailAdditionalData.map {
                        TransactionListViewData(
                            title = it.label,
                            value = it.value,
                            key = it.key,
                            isCopyable = it.copyable
                        )
                    }
                    // This is an exact, case-sensitive match. In this branch the title uses the
                    // fixed transfer label instead of merchantName. The list mapped just above is
                    // discarded and rebuilt in reordered form.
                    if (qrType == "MPM_TRANSFER") {
                        title = "${response.title} - $MPM_TRANSFER_TITLE"
                        additionalData = reorderMpmTransferDetails(response.detailAdditionalData)
                    }
                    // The badge colour is looked up from the status enum's constant name.
                    val headerViewData = TransactionHeaderViewData(
                        title = title,
                        datetime = response.datetime,
                        amount = response.amount,
                        amountFormatted = response.amountFormatted,
                        statusTitle = response.statusTitle,
                        statusColor = TransactionDetailStatusColor.forKey(response.status.name).defaultBadgeColor()
                    )
                    // Entries whose type does not match a PaymentMethod constant name exactly, case
                    // included, are left out.
                    val paymentMethod = response.paymentMethods.mapNotNull { method ->
                        PaymentMethod.values().firstOrNull { it.name == method.type }?.let { type ->
                            TransactionPaymentMethodListViewData(
                                type = type,
                                title = method.title,
                                amount = method.amount
                            )
                        }
                    }
                    // VOID was already filtered out, so every other status that reaches this point
                    // yields the success state.
                    if (response.status == TransactionDetailContentResponse.Status.PENDING) {
                        _paymentAmountSharedFlow.emit(
                            TransactionDetailState.TransactionDetailPending(
                                headerViewData = headerViewData,
                                transactionListViewData = additionalData,
                                paymentDetailViewData = paymentMethod
                            )
                        )
                    } else {
                        _paymentAmountSharedFlow.emit(
                            TransactionDetailState.TransactionDetailSuccess(
                                headerViewData = headerViewData,
                                transactionListViewData = additionalData,
                                paymentDetailViewData = paymentMethod
                            )
                        )
                    }
                }
            } failureResponse {
                // A failed network call emits the same state as a void or empty response, so
                // observers cannot tell these cases apart.
                _paymentAmountSharedFlow.emit(TransactionDetailState.TransactionDetailFailed)
            }
        }
    }
}
