package com.jaldezo.qris.sdk.internal.data.client

import com.jaldezo.qris.sdk.internal.data.models.response.BalanceResponse
import com.jaldezo.qris.sdk.internal.data.models.response.PaymentMethodAllowedResponse
import com.jaldezo.qris.sdk.internal.data.models.response.PaymentMethodResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Balance and payment methods. fetchPaymentMethodsV1 is the list that may hold business accounts.
 */
internal interface PaymentMethodClient {
    @GET("qris-service/v1/me/balance")
    suspend fun getBalance(): Response<BalanceResponse>

    @GET("qris-service/v2.0/payment-methods")
    suspend fun fetchPaymentMethods(
        @Query("fundInquiryId") fundInquiryId: String,
        @Query("amount") amount: String
    ): Response<PaymentMethodAllowedResponse>

    @GET("qris-service/v1/payment-methods")
    suspend fun fetchPaymentMethodsV1(
        @Query("fundInquiryId") fundInquiryId: String,
        @Query("amount") amount: String
    ): Response<PaymentMethodAllowedResponse>

    /** The path is the "url" of an item of the list above. */
    @GET
    suspend fun fetchPaymentMethodDetail(@Url path: String, @Query("amount") amount: String): Response<PaymentMethodResponse>
}
