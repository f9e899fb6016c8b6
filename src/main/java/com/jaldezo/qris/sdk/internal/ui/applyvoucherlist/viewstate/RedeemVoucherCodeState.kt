/*
 * Separates the outcomes of redeeming a voucher code: three variants carry the redeem response,
 * while the failed variant carries no data.
 */
package com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewstate

import com.jaldezo.qris.sdk.internal.data.models.response.RedeemVoucherCodeResponse

internal sealed interface RedeemVoucherCodeState {
    data class RedeemVoucherCodeValid(
        val data: RedeemVoucherCodeResponse
    ) : RedeemVoucherCodeState

    data class RedeemVoucherCodeInvalid(
        val data: RedeemVoucherCodeResponse
    ) : RedeemVoucherCodeState
    data class RedeemVoucherCodeInvalidNotYetUsed(
        val data: RedeemVoucherCodeResponse
    ) : RedeemVoucherCodeState

    /**
     * Holds no response, so anything handling this case has no server-provided detail to show.
     */
    data object RedeemVoucherCodeFailed : RedeemVoucherCodeState

}
