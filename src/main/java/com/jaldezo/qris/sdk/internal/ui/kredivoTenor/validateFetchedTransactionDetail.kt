/*
 * Validates only the first entry of a fetched page of transaction details; first() throws
 * NoSuchElementException when the page is empty.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse
import com.jaldezo.qris.sdk.internal.helpers.Pagination

internal suspend fun KredivoTenorVm.validateFetchedTransactionDetail(pagination: Pagination<TransactionDetailContentResponse>) {
    validateTransactionDetail(pagination.content.first())
}
