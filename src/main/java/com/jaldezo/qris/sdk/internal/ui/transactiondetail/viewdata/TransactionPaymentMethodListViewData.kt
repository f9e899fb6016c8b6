/*
 * One payment method row, holding its PaymentMethod type, a title and the already formatted amount
 * text.
 */
package com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewdata

import com.jaldezo.qris.sdk.internal.enums.PaymentMethod

internal data class TransactionPaymentMethodListViewData(
    val type: PaymentMethod,
    val title: String,
    val amount: String
)
