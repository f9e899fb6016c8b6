/*
 * Possible results of loading the payment method card; each variant carries a
 * PaymentMethodViewData.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.component.viewstate

import com.jaldezo.qris.sdk.internal.base.BaseViewState
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.viewdata.PaymentMethodViewData

internal interface PaymentMethodCardState : BaseViewState {
    data class GetPaymentMethodSuccess(val data: PaymentMethodViewData) : PaymentMethodCardState
    /**
     * Failure still carries view data, so the card has something to render.
     */
    data class GetPaymentMethodFailed(val data: PaymentMethodViewData) : PaymentMethodCardState
}
