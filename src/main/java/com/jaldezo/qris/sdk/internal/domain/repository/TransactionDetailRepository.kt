package com.jaldezo.qris.sdk.internal.domain.repository

import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult

/**
 * Looks up the detail of one transaction by its id.
 */
interface TransactionDetailRepository {

    suspend fun getTransactionDetail(transactionNo: String): Result<TransactionHistoryResult>
}
