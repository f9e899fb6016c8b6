/*
 * Forwards a transaction token to the service's transaction detail lookup.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

internal suspend fun KredivoTenorVm.fetchTransactionDetail(transactionToken: String) =
    kredivoService.getTransactionDetail(transactionToken)
