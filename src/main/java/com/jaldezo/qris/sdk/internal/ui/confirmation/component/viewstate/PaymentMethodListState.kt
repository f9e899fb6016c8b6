/*
 * Results of fetching the payment method list: success carries the selection, the total and the
 * entries, while failures carry no data.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.component.viewstate

import com.jaldezo.qris.sdk.internal.base.BaseViewState
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum

interface PaymentMethodListState : BaseViewState {
    data class FetchSuccess(
        val selectedPaymentMethod: PaymentMethodEnum,
        val totalAmount: Double,
        var urls: List<PaymentMethodUrl>
    ) : PaymentMethodListState

    /**
     * Connection and server failures are separate objects, so callers can handle each cause
     * differently.
     */
    data object FetchConnectionFailed : PaymentMethodListState

    data object FetchServerFailed : PaymentMethodListState
}
