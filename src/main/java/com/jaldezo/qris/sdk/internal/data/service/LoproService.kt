/*
 * Forwards voucher calls to LoproClient: redeeming a voucher code, and listing the vouchers that
 * can be applied. For that list, the single inquiry request object is spread into separate client
 * arguments.
 */
package com.jaldezo.qris.sdk.internal.data.service

import com.jaldezo.qris.sdk.internal.data.client.LoproClient
import com.jaldezo.qris.sdk.internal.data.models.constants.CommonConstants
import com.jaldezo.qris.sdk.internal.data.models.request.RedeemVoucherCodeRequest
import com.jaldezo.qris.sdk.internal.data.models.request.VoucherInquiryRequest
import com.jaldezo.qris.sdk.internal.data.models.response.ApplyVoucherItem
import com.jaldezo.qris.sdk.internal.data.models.response.RedeemVoucherCodeResponse
import com.jaldezo.qris.sdk.internal.helpers.Pagination
import retrofit2.Response

internal class LoproService(private val client: LoproClient) {

    suspend fun createRedeemVoucherCode(redeemVoucherCodeRequest: RedeemVoucherCodeRequest): Response<RedeemVoucherCodeResponse> {
        return client.redeemVoucherCode(redeemVoucherCodeRequest)
    }

    /**
     * totalPrice and couponInquiryType are sent as their toString text, while page, size,
     * paymentMethod and referenceCode pass through unchanged. CommonConstants.QRIS is always
     * appended as the final argument, whatever the request holds.
     */
    suspend fun getApplyVoucherInquiry(voucherInquiryRequest: VoucherInquiryRequest): Response<Pagination<ApplyVoucherItem>> {
        return client.getApplyVoucherInquiry(
            voucherInquiryRequest.page,
            voucherInquiryRequest.size,
            voucherInquiryRequest.totalPrice.toString(),
            voucherInquiryRequest.couponInquiryType.toString(),
            voucherInquiryRequest.paymentMethod,
            voucherInquiryRequest.referenceCode,
            CommonConstants.QRIS
        )
    }
}
