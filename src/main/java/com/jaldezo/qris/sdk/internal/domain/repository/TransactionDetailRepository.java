package com.jaldezo.qris.sdk.internal.domain.repository;

import unnamed.pk1;

/**
 * Looks up the detail of one transaction by its id. The result is typed only as Object.
 */
public interface TransactionDetailRepository {

    public Object getTransactionDetail_gIAlu_s(String transactionId, pk1 continuation);
}
