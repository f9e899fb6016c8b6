/*
 * Holds the display details and amount for one payment method under validation.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.component.viewdata

internal data class PaymentMethodValidationViewData(
    val name: String,
    val category: String,
    val path: String,
    val iconUrl: String,
    val fundIdentifier: String,
    val amount: Double
)
