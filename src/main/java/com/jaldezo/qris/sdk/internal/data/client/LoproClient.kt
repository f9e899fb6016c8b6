/*
 * Retrofit calls for vouchers: a POST redeems a code, and a paged GET lists the vouchers that
 * apply to a payment.
 */
package com.jaldezo.qris.sdk.internal.data.client

import com.jaldezo.qris.sdk.internal.data.models.request.RedeemVoucherCodeRequest
import com.jaldezo.qris.sdk.internal.data.models.response.ApplyVoucherItem
import com.jaldezo.qris.sdk.internal.data.models.response.RedeemVoucherCodeResponse
import com.jaldezo.qris.sdk.internal.enums.PaymentMethod
import com.jaldezo.qris.sdk.internal.helpers.Pagination
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Loyalty/promo calls: redeem a promo code, list the vouchers that apply to a payment.
 */
internal interface LoproClient {
    /**
     * The code and any other redemption data travel in the request body.
     */
    @POST("qris-service/v1/vouchers/redemptions")
    suspend fun redeemVoucherCode(@Body request: RedeemVoucherCodeRequest): Response<RedeemVoucherCodeResponse>

    /**
     * Query names are snake_case here; page and size select the page, totalPrice is sent as a
     * string, and paymentMethod is an enum that Retrofit turns into text with its string
     * conversion.
     */
    @GET("qris-service/v1/vouchers/inquiries")
    suspend fun getApplyVoucherInquiry(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("total_price") totalPrice: String,
        @Query("coupon_inquiry_type") couponInquiryType: String,
        @Query("payment_method") paymentMethod: PaymentMethod,
        @Query("reference_code") referenceCode: String,
        @Query("transaction_type") transactionType: String
    ): Response<Pagination<ApplyVoucherItem>>
}
