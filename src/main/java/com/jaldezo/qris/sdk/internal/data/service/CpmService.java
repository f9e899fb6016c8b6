package com.jaldezo.qris.sdk.internal.data.service;

import com.jaldezo.qris.sdk.internal.data.client.CpmClient;
import com.jaldezo.qris.sdk.internal.data.models.request.QrisCpmRequest;

import unnamed.k35;
import unnamed.pk1;

/**
 * Passes calls straight to CpmClient with no caching or retry of its own.
 */
public final class CpmService {
    private final CpmClient client;

    /**
     * The transaction id here is a long, while the other services take String transaction ids.
     */
    public final Object checkStatus(long transactionId, pk1 continuation) {
        return this.client.checkStatus(transactionId, continuation);
    }

    public final Object generateQrisCpm(QrisCpmRequest qrisCpmRequest, pk1 continuation) {
        return this.client.generateQrisCpm(qrisCpmRequest, continuation);
    }

    public CpmService(CpmClient client) {
        k35.h(client, "client");
        this.client = client;
    }
}
