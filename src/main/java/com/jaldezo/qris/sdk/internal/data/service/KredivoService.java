package com.jaldezo.qris.sdk.internal.data.service;

import com.jaldezo.qris.sdk.internal.data.client.ConfirmationClient;
import com.jaldezo.qris.sdk.internal.data.client.KredivoClient;
import com.jaldezo.qris.sdk.internal.data.models.request.QrisTransactionRequest;
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendRequestData;

import unnamed.k35;
import unnamed.pk1;

/**
 * Combines two clients. Only fetchTenor uses KredivoClient, and every other call goes to
 * ConfirmationClient, mirroring ConfirmationService.
 */
public final class KredivoService {
    private final KredivoClient client;
    private final ConfirmationClient confirmationClient;

    public KredivoService(KredivoClient client, ConfirmationClient confirmationClient) {
        k35.h(client, "client");
        k35.h(confirmationClient, "confirmationClient");
        this.client = client;
        this.confirmationClient = confirmationClient;
    }

    /**
     * All four string parameters are passed through in the same order. Reordering them here
     * silently changes which value the client receives.
     */
    public final Object fetchTenor(String code, long amount, String param1, String param2, String param3, String param4, pk1 continuation) {
        return this.client.fetchTenor(code, amount, param1, param2, param3, param4, continuation);
    }

    public final Object getTransactionDetail(String transactionId, pk1 continuation) {
        return this.confirmationClient.transactionDetail(transactionId, continuation);
    }

    public final Object sendNewOtp(OtpResendRequestData otpResendRequestData, pk1 continuation) {
        return this.confirmationClient.sendNewOtp(otpResendRequestData, continuation);
    }

    /**
     * Token and request swap positions between this method and the client call, the same as in
     * ConfirmationService.
     */
    public final Object transactionQrisNonSnap(QrisTransactionRequest qrisTransactionRequest, String token, pk1 continuation) {
        return this.confirmationClient.transactionQrisNonSnap(token, qrisTransactionRequest, continuation);
    }

    public final Object transactionQrisSnap(QrisTransactionRequest qrisTransactionRequest, String token, pk1 continuation) {
        return this.confirmationClient.transactionQrisSnap(token, qrisTransactionRequest, continuation);
    }
}
