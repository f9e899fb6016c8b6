package com.jaldezo.qris.sdk.internal.data.service;

import com.jaldezo.qris.sdk.internal.data.client.TransactionDetailClient;

import unnamed.k35;
import unnamed.pk1;

/**
 * Uses fetchTransactionDetailById, a different client call from the transactionDetail used by
 * ConfirmationService and KredivoService.
 */
public final class TransactionDetailService {
    public TransactionDetailService(TransactionDetailClient client) {
        k35.h(client, "client");
        this.client = client;
    }

    private final TransactionDetailClient client;

    public final Object getTransactionDetail(String transactionId, pk1 continuation) {
        return this.client.fetchTransactionDetailById(transactionId, continuation);
    }
}
