package com.jaldezo.qris.sdk.internal.data.service;

import com.jaldezo.qris.sdk.internal.data.client.ScannerClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.k35;
import unnamed.pk1;

/**
 * Thin wrapper over ScannerClient.
 */
public final class ScannerService {
    private final ScannerClient client;

    public final Object getCobrandFeatures(pk1 continuation) {
        return this.client.getCobrandHasFeatures(continuation);
    }

    public final Object inquiry(String qrContent, pk1 continuation) {
        // The QR content is passed unparsed together with the "application/qris" media type, not
        // wrapped in a JSON object.
        return this.client.inquiry(RequestBody.a_4.b(qrContent, MediaType.e.c("application/qris")), continuation);
    }

    public ScannerService(ScannerClient client) {
        k35.h(client, "client");
        this.client = client;
    }
}
