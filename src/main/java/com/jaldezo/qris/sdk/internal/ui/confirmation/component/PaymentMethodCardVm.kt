/*
 * Fetches one payment method's detail from PaymentMethodService on a background job and publishes
 * the result as a PaymentMethodCardState on a shared flow that the card UI collects. Both loaders
 * send the same amount and path request, put the caller's fundIdentifier on the response, and map
 * it to PaymentMethodViewData. They differ only in what selects the card's labels. When the
 * request fails, nothing is thrown to the caller: a placeholder card showing "Gagal Memuat" is
 * emitted instead, so the card still renders.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.component

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.data.service.PaymentMethodService
import com.jaldezo.qris.sdk.internal.enums.CardMode
import com.jaldezo.qris.sdk.internal.enums.CardTrailing
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum
import com.jaldezo.qris.sdk.internal.helpers.failureResponse
import com.jaldezo.qris.sdk.internal.helpers.ioJob
import com.jaldezo.qris.sdk.internal.helpers.networkCall
import com.jaldezo.qris.sdk.internal.helpers.successResponse
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.viewdata.PaymentMethodViewData
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.viewstate.PaymentMethodCardState
import kotlinx.coroutines.flow.asSharedFlow

internal class PaymentMethodCardVm(private val paymentMethodService: PaymentMethodService) : ApViewModel() {

    /**
     * The mutable side stays private so that only this view model emits states; collectors get the
     * read-only view below.
     */
    private val _getPaymentMethodSharedFlow = ApSharedFlow<PaymentMethodCardState>()
    val getPaymentMethodSharedFlow = _getPaymentMethodSharedFlow.asSharedFlow()

    /**
     * Builds the card from the selected category; a success emits GetPaymentMethodSuccess and a
     * failure emits GetPaymentMethodFailed.
     */
    fun getPaymentMethod(selectedPaymentMethodCategory: PaymentMethodEnum, paymentMethodName: String, path : String, amount:Double, fundIdentifier:String?) {
        ioJob {
            networkCall(false) {
                paymentMethodService.getPaymentMethodDetail(amount, path)
            }.successResponse { response ->
                response.identifier = fundIdentifier
                // The category picks which fromPaymentMethodResponse overload labels the card.
                val data = PaymentMethodViewData
                    .fromPaymentMethodResponse(response, selectedPaymentMethodCategory)
                _getPaymentMethodSharedFlow.emit(PaymentMethodCardState.GetPaymentMethodSuccess(data))
            }.failureResponse {
                // With no response to map, the fallback card uses the category's enum name for its
                // first two labels and the caller's paymentMethodName.
                val data = PaymentMethodViewData(
                    selectedPaymentMethodCategory.name,
                    selectedPaymentMethodCategory.name,
                    "",
                    paymentMethodName,
                    "",
                    "",
                    "Gagal Memuat",
                    PaymentMethodViewData.Button("", CardTrailing.BUTTON, ""),
                    true,
                    false,
                    false,
                    false,
                    CardMode.DOUBLE
                )
                _getPaymentMethodSharedFlow.emit(PaymentMethodCardState.GetPaymentMethodFailed(data))
            }
        }
    }

    /**
     * Sends the same request as getPaymentMethod, but the card is keyed by a fund identifier
     * string instead of a category.
     */
    fun getPaymentMethodByFundIdentifier(selectedPaymentMethodFundIdentifier: String, paymentMethodName: String, path : String, amount:Double, fundIdentifier:String?) {
        ioJob {
            networkCall(false) {
                paymentMethodService.getPaymentMethodDetail(amount, path)
            }.successResponse { response ->
                response.identifier = fundIdentifier
                val data = PaymentMethodViewData
                    .fromPaymentMethodResponse(response, selectedPaymentMethodFundIdentifier)
                _getPaymentMethodSharedFlow.emit(PaymentMethodCardState.GetPaymentMethodSuccess(data))
            }.failureResponse {
                // No category enum exists here, so the fallback labels are the fixed text
                // "Business Account".
                val data = PaymentMethodViewData(
                    "Business Account",
                    "Business Account",
                    "",
                    paymentMethodName,
                    "",
                    "",
                    "Gagal Memuat",
                    PaymentMethodViewData.Button("", CardTrailing.BUTTON, ""),
                    true,
                    false,
                    false,
                    false,
                    CardMode.DOUBLE
                )
                _getPaymentMethodSharedFlow.emit(PaymentMethodCardState.GetPaymentMethodFailed(data))
            }
        }
    }
}
