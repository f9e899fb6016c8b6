package com.jaldezo.qris.sdk.internal.data.service;

import com.jaldezo.qris.sdk.internal.data.client.MpmTransferClient;
import com.jaldezo.qris.sdk.internal.data.models.request.MpmTransferRequest;

import unnamed.k35;
import unnamed.pk1;

public final class MpmTransferService {
    private final MpmTransferClient client;

    /**
     * Only amount and note come from the caller. The first and last request fields are always
     * null.
     */
    public final Object generateQr(long amount, String note, pk1 continuation) {
        return this.client.generateQr(new MpmTransferRequest(null, amount, note, 1, null), continuation);
    }

    public MpmTransferService(MpmTransferClient client) {
        k35.h(client, "client");
        this.client = client;
    }
}
