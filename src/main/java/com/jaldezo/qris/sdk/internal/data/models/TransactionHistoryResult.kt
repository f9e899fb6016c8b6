/*
 * Carries one transaction-history entry, with every field, amounts included, kept as a String;
 * Serializable lets the whole entry travel as one object.
 */
package com.jaldezo.qris.sdk.internal.data.models

import java.io.Serializable

data class TransactionHistoryResult(
    val transactionId: String,
    val transactionAt: String,
    val status: String,
    val transactionNumber: String,
    val referenceNumber: String,
    val merchantName: String,
    val merchantCity: String,
    val discount: String,
    val amount: String,
    val totalAmount: String,
    val merchantId: String,
) : Serializable
