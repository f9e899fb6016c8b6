/*
 * Fetches payment methods for an amount and fund inquiry, filters and reshapes them, and publishes
 * the outcome on a shared flow. The call runs in an IO job with a progress indicator. Only methods
 * whose category matches a PaymentMethodEnum name (ignoring case) are kept. Each kept method
 * becomes a PaymentMethodUrl, with a null id becoming "0" and null text fields becoming empty
 * strings. Callers collect listOfPaymentMethodsFlow and then call getListOfPaymentMethods.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.component

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.data.service.PaymentMethodService
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum
import com.jaldezo.qris.sdk.internal.helpers.failureResponse
import com.jaldezo.qris.sdk.internal.helpers.ioJob
import com.jaldezo.qris.sdk.internal.helpers.networkCall
import com.jaldezo.qris.sdk.internal.helpers.successResponse
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.viewstate.PaymentMethodListState
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.viewstate.PaymentMethodUrl
import kotlinx.coroutines.flow.asSharedFlow

internal class PaymentMethodVm(
    private val service: PaymentMethodService,
) : ApViewModel() {

    private val _listOfPaymentMethodsFlow = ApSharedFlow<PaymentMethodListState>()
    /**
     * A read-only view of the flow, so only this class can emit to it.
     */
    val listOfPaymentMethodsFlow = _listOfPaymentMethodsFlow.asSharedFlow()

    /**
     * The selected method and amount are not sent to the service; they are passed back unchanged
     * in FetchSuccess for the observer.
     */
    fun getListOfPaymentMethods(
        selectedPaymentMethod: PaymentMethodEnum,
        amount: Double,
        fundInquiryId: Int
    ) {
        ioJob {
            networkCall(showProgress = true) {
                service.getPaymentMethodList(amount = amount, fundInquiryId = fundInquiryId)
            }.successResponse { response ->
                val paymentMethods =
                    response.paymentMethods.filter { paymentMethod ->
                        paymentMethod.category?.let { category ->
                            PaymentMethodEnum.entries.any {
                                // A null category is dropped. A category that differs from an
                                // entry name only in letter case is kept.
                                it.name.equals(category, ignoreCase = true)
                            }
                        } ?: false
                    }.map { items ->
                        PaymentMethodUrl(
                            id = (items.id ?: 0).toString(),
                            name = items.name.orEmpty(),
                            url = items.url.orEmpty(),
                            icon = items.icon.orEmpty(),
                            category = items.category.orEmpty(),
                            fundIdentifier = items.fundIdentifier.orEmpty(),
                            status = items.status.orEmpty(),
                        )
                    }
                // FetchSuccess is still emitted when no methods pass the filter, and then it
                // carries an empty list.
                _listOfPaymentMethodsFlow.emit(
                    PaymentMethodListState.FetchSuccess(
                        selectedPaymentMethod,
                        amount,
                        paymentMethods
                    )
                )
            }.failureResponse { error ->
                // 408: request timed out
                if (error.status == 408) {
                    _listOfPaymentMethodsFlow.emit(PaymentMethodListState.FetchConnectionFailed)
                } else {
                    // Every failure status other than 408 is reported as a server failure.
                    _listOfPaymentMethodsFlow.emit(PaymentMethodListState.FetchServerFailed)
                }
            }
        }
    }
}
