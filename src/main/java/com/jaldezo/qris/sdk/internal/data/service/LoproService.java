package com.jaldezo.qris.sdk.internal.data.service;

import com.jaldezo.qris.sdk.internal.data.client.LoproClient;
import com.jaldezo.qris.sdk.internal.data.models.constants.CommonConstants;
import com.jaldezo.qris.sdk.internal.data.models.request.RedeemVoucherCodeRequest;
import com.jaldezo.qris.sdk.internal.data.models.request.VoucherInquiryRequest;

import unnamed.k35;
import unnamed.pk1;

/**
 * Thin wrapper over LoproClient for voucher redemption and voucher inquiry.
 */
public final class LoproService {
    private final LoproClient client;

    public final Object createRedeemVoucherCode(RedeemVoucherCodeRequest redeemVoucherCodeRequest, pk1 continuation) {
        return this.client.redeemVoucherCode(redeemVoucherCodeRequest, continuation);
    }

    public final Object getApplyVoucherInquiry(VoucherInquiryRequest voucherInquiryRequest, pk1 continuation) {
        // The inquiry request is flattened into separate arguments. Total price and coupon type
        // are passed as strings via String.valueOf, and "QRIS" is always appended last.
        return this.client.getApplyVoucherInquiry(voucherInquiryRequest.getPage(), voucherInquiryRequest.getSize(), String.valueOf(voucherInquiryRequest.getTotalPrice()), String.valueOf(voucherInquiryRequest.getCouponInquiryType()), voucherInquiryRequest.getPaymentMethod(), voucherInquiryRequest.getReferenceCode(), CommonConstants.QRIS, continuation);
    }

    public LoproService(LoproClient client) {
        k35.h(client, "client");
        this.client = client;
    }
}
