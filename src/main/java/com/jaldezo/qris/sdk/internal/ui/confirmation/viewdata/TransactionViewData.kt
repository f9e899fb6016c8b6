/*
 * Groups one transaction's date, amount, reference codes, status and payment method into a mutable
 * data class.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata

/**
 * Every property is a non-null var, so all fourteen must be supplied at construction, though each
 * can be reassigned later.
 */
internal data class TransactionViewData(
    var merchantName: String,
    var transactionDate: String,
    var totalPrice: Double,
    var merchantCity: String,
    var transactionNumber: String,
    var referenceNumberSwitcher: String,
    var reconcileCode: String,
    var refNationalMerchantId: String,
    var refMerchantId: String,
    var terminalLabel: String,
    var refCustomerPan: String,
    var status: String,
    var statusColor: Int,
    var paymentMethod: String,
)
