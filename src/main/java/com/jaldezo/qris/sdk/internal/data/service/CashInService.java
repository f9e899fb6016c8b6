package com.jaldezo.qris.sdk.internal.data.service;

import com.jaldezo.qris.sdk.internal.data.client.CashInClient;

import unnamed.k35;
import unnamed.pk1;

/**
 * Thin pass-through to CashInClient with no caching or retry of its own.
 */
public final class CashInService {
    public CashInService(CashInClient client) {
        k35.h(client, "client");
        this.client = client;
    }

    private final CashInClient client;

    public final Object getBalancePolicies(pk1 continuation) {
        return this.client.getBalancePolicies(continuation);
    }
}
