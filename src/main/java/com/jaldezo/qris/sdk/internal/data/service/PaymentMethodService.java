package com.jaldezo.qris.sdk.internal.data.service;

import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris;
import com.jaldezo.qris.sdk.internal.data.client.PaymentMethodClient;

import unnamed.k35;
import unnamed.pk1;

/**
 * Thin wrapper over PaymentMethodClient.
 */
public final class PaymentMethodService {
    private final PaymentMethodClient client;

    public final Object getBalance(pk1 continuation) {
        return this.client.getBalance(continuation);
    }

    /**
     * The double amount is sent as text, so 15000 becomes "15000.0", with the decimal part
     * included.
     */
    public final Object getPaymentMethodDetail(double amount, String code, pk1 continuation) {
        return this.client.fetchPaymentMethodDetail(code, String.valueOf(amount), continuation);
    }

    public final Object getPaymentMethodList(double amount, int type, pk1 continuation) {
        // The configuration flag is read on every call to choose the V1 endpoint, so changes to it
        // apply to the next call. The type is sent as text, for example 2 becomes "2".
        return InternalJaldeZoQris.Companion.getConfiguration().getAllowBusinessPaymentMethod$qris_sdk_android_release() ? this.client.fetchPaymentMethodsV1(String.valueOf(type), String.valueOf(amount), continuation) : this.client.fetchPaymentMethods(String.valueOf(type), String.valueOf(amount), continuation);
    }

    public PaymentMethodService(PaymentMethodClient client) {
        k35.h(client, "client");
        this.client = client;
    }
}
