package com.jaldezo.qris.sdk.internal.data.service;

import com.jaldezo.qris.sdk.internal.data.client.InstantTopUpClient;
import com.jaldezo.qris.sdk.internal.data.models.request.InitiateTopUpRequest;
import com.jaldezo.qris.sdk.internal.data.models.request.InitiatedUpdateRequest;

import unnamed.k35;
import unnamed.pk1;

/**
 * Passes calls straight to InstantTopUpClient with no caching or retry of its own.
 */
public final class InstantTopUpService {
    public InstantTopUpService(InstantTopUpClient client) {
        k35.h(client, "client");
        this.client = client;
    }

    private final InstantTopUpClient client;

    public final Object initiateTopUp(InitiateTopUpRequest initiateTopUpRequest, pk1 continuation) {
        return this.client.initiateTopUp(initiateTopUpRequest, continuation);
    }

    /**
     * The id travels as a separate argument from the request body and is passed through unchanged.
     */
    public final Object updatePayment(String id, InitiatedUpdateRequest initiatedUpdateRequest, pk1 continuation) {
        return this.client.updatePayment(id, initiatedUpdateRequest, continuation);
    }
}
