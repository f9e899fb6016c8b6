/*
 * One payment method list entry; url and status are nullable, and status defaults to null.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.component.viewstate

data class PaymentMethodUrl(
    var id: String,
    var name: String,
    var url: String?,
    var icon: String,
    var category: String,
    var fundIdentifier: String,
    var status: String? = null,
)
