package com.jaldezo.qris.sdk.internal.data.service;

import com.jaldezo.qris.sdk.internal.data.client.ConfirmationClient;
import com.jaldezo.qris.sdk.internal.data.models.request.QrisTransactionRequest;
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendRequestData;

import unnamed.k35;
import unnamed.pk1;

/**
 * Thin wrapper over ConfirmationClient. KredivoService repeats these same four calls against the
 * same client type.
 */
public final class ConfirmationService {
    private final ConfirmationClient client;

    public final Object getTransactionDetail(String transactionId, pk1 continuation) {
        return this.client.transactionDetail(transactionId, continuation);
    }

    public final Object sendNewOtp(OtpResendRequestData otpResendRequestData, pk1 continuation) {
        return this.client.sendNewOtp(otpResendRequestData, continuation);
    }

    /**
     * The service takes the request first and the token second, but the client expects the token
     * first. Keep this swap if either signature changes.
     */
    public final Object transactionQrisNonSnap(QrisTransactionRequest qrisTransactionRequest, String token, pk1 continuation) {
        return this.client.transactionQrisNonSnap(token, qrisTransactionRequest, continuation);
    }

    public final Object transactionQrisSnap(QrisTransactionRequest qrisTransactionRequest, String token, pk1 continuation) {
        return this.client.transactionQrisSnap(token, qrisTransactionRequest, continuation);
    }

    public ConfirmationService(ConfirmationClient client) {
        k35.h(client, "client");
        this.client = client;
    }
}
