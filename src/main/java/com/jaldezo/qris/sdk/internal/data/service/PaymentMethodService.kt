package com.jaldezo.qris.sdk.internal.data.service

import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.data.client.PaymentMethodClient
import com.jaldezo.qris.sdk.internal.data.models.response.BalanceResponse
import com.jaldezo.qris.sdk.internal.data.models.response.PaymentMethodAllowedResponse
import com.jaldezo.qris.sdk.internal.data.models.response.PaymentMethodResponse
import retrofit2.Response

/**
 * Thin wrapper over PaymentMethodClient.
 */
internal class PaymentMethodService(private val client: PaymentMethodClient) {

    suspend fun getBalance(): Response<BalanceResponse> {
        return client.getBalance()
    }

    /**
     * The double amount is sent as text, so 15000 becomes "15000.0", with the decimal part
     * included.
     */
    suspend fun getPaymentMethodDetail(amount: Double, code: String): Response<PaymentMethodResponse> {
        return client.fetchPaymentMethodDetail(code, amount.toString())
    }

    suspend fun getPaymentMethodList(amount: Double, fundInquiryId: Int): Response<PaymentMethodAllowedResponse> {
        // The configuration flag is read on every call to choose the V1 endpoint, so changes to it
        // apply to the next call. The id is sent as text, for example 2 becomes "2".
        return if (InternalJaldeZoQris.configuration.allowBusinessPaymentMethod) {
            client.fetchPaymentMethodsV1(fundInquiryId.toString(), amount.toString())
        } else {
            client.fetchPaymentMethods(fundInquiryId.toString(), amount.toString())
        }
    }
}
