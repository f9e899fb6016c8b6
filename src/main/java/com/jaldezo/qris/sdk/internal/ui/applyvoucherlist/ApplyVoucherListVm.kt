/*
 * Backs the voucher-picking screen. It fetches paged eligible and not-eligible voucher lists from
 * the service, checks a typed promo code, and reports how many vouchers are selected, with each
 * outcome sent as a state on its own shared flow. getVoucher runs the eligible fetch and then the
 * not-eligible fetch, one after the other. Both fetches update the shared emptyPageCount, which
 * decides whether the screen gets an empty or a not-empty state. Each page counter moves forward
 * after every successful response, so calling the same fetch again asks for the next page.
 */
package com.jaldezo.qris.sdk.internal.ui.applyvoucherlist

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.data.models.request.InquiryType
import com.jaldezo.qris.sdk.internal.data.models.request.RedeemCouponType
import com.jaldezo.qris.sdk.internal.data.models.request.RedeemVoucherCodeRequest
import com.jaldezo.qris.sdk.internal.data.models.request.VoucherInquiryRequest
import com.jaldezo.qris.sdk.internal.data.service.LoproService
import com.jaldezo.qris.sdk.internal.enums.LoproPaymentMethod
import com.jaldezo.qris.sdk.internal.enums.PaymentMethod
import com.jaldezo.qris.sdk.internal.helpers.failureResponse
import com.jaldezo.qris.sdk.internal.helpers.ioJob
import com.jaldezo.qris.sdk.internal.helpers.networkCall
import com.jaldezo.qris.sdk.internal.helpers.successResponse
import com.jaldezo.qris.sdk.internal.helpers.uiJob
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewstate.EligibleVoucherState
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewstate.NotEligibleVoucherState
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewstate.RedeemVoucherCodeState
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewstate.UiApplyVoucherState
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewstate.VoucherBottomBarState
import kotlinx.coroutines.flow.asSharedFlow

internal class ApplyVoucherListVm(private val service: LoproService) : ApViewModel() {

    /**
     * Page index sent with the next eligible request. It starts at 0 and goes up on every
     * successful response, including one with an empty page.
     */
    private var eligibleCurrentPage = 0
    /**
     * Total reported by the last eligible response, or 0 when the server leaves it out. It is
     * passed along in FetchSuccess.
     */
    private var eligibleTotalElements = 0
    /**
     * Counts empty or failed fetches since the last non-empty page, because a non-empty page
     * resets it to 0. getVoucher reads it after both fetches, so only two empty results in a row
     * give exactly 2.
     */
    private var emptyPageCount = 0

    private var notEligibleCurrentPage = 0
    /**
     * Page size used by both inquiries. Nothing shown here changes it.
     */
    private var maxPageSize = 3

    private val _eligibleSharedFlow =
        ApSharedFlow<EligibleVoucherState>()

    val eligibleSharedFlow = _eligibleSharedFlow.asSharedFlow()

    private val _notEligibleSharedFlow =
        ApSharedFlow<NotEligibleVoucherState>()

    val notEligibleSharedFlow = _notEligibleSharedFlow.asSharedFlow()

    private val _uiVoucherSharedFlow =
        ApSharedFlow<UiApplyVoucherState>()
    val uiVoucherSharedFlow = _uiVoucherSharedFlow.asSharedFlow()

    private val _uiBottomBarSharedFlow =
        ApSharedFlow<VoucherBottomBarState>()
    val uiBottomBarSharedFlow = _uiBottomBarSharedFlow.asSharedFlow()

    private val _uiRedeemVoucherCodeSharedFlow = ApSharedFlow<RedeemVoucherCodeState>()
    val redeemVoucherCodeSharedFlow = _uiRedeemVoucherCodeSharedFlow.asSharedFlow()

    private val REDEEM_PROMO_CODE_RESPONSE_INVALID = "INVALID"
    private val REDEEM_PROMO_CODE_RESPONSE_PROMO_NOT_YET_USED = "PROMO_NOT_YET_USED"

    /**
     * Sends the code as a PROMO_CODE redemption and turns the reply into one of four states.
     * INVALID with codeName PROMO_NOT_YET_USED gives InvalidNotYetUsed, any other INVALID gives
     * Invalid, any other status gives Valid, and a failed call gives Failed.
     */
    fun checkVoucherRedeemCode(
        campaignCode: String,
        totalPrice: Double,
        paymentMethod: PaymentMethod,
        mpan: String
    ) = ioJob {
        networkCall(false) {
            service.createRedeemVoucherCode(
                RedeemVoucherCodeRequest(campaignCode, totalPrice, paymentMethod, mpan, "QRIS", RedeemCouponType.PROMO_CODE)
            )
        }.successResponse { response ->
            if (response.status == REDEEM_PROMO_CODE_RESPONSE_INVALID){
                if (response.codeName == REDEEM_PROMO_CODE_RESPONSE_PROMO_NOT_YET_USED){
                    _uiRedeemVoucherCodeSharedFlow.emit(RedeemVoucherCodeState.RedeemVoucherCodeInvalidNotYetUsed(response))
                } else{
                    _uiRedeemVoucherCodeSharedFlow.emit(RedeemVoucherCodeState.RedeemVoucherCodeInvalid(response))
                }
            } else{
                _uiRedeemVoucherCodeSharedFlow.emit(RedeemVoucherCodeState.RedeemVoucherCodeValid(response))
            }
        }.failureResponse {
            _uiRedeemVoucherCodeSharedFlow.emit(RedeemVoucherCodeState.RedeemVoucherCodeFailed)
        }
    }

    /**
     * Returns the job started by ioJob so that getVoucher can join it. totalPrice is sent as a
     * Double. An empty page and a failure both emit FetchFailedOrEmpty.
     */
    fun getEligibleVoucher(
        mpan: String,
        totalPrice: Int,
        paymentMethod: PaymentMethod
    ) = ioJob {
        networkCall(false) {
            service.getApplyVoucherInquiry(
                VoucherInquiryRequest(
                    eligibleCurrentPage,
                    maxPageSize,
                    totalPrice.toDouble(),
                    InquiryType.ELIGIBLE,
                    paymentMethod,
                    "QRIS",
                    mpan
                )
            )
        }.successResponse { pagination ->
            eligibleCurrentPage++
            eligibleTotalElements = pagination.totalElements ?: 0
            // The page counter has already moved forward here, so an empty page is not asked for
            // again on the next call.
            if (pagination.content.isEmpty()) {
                emptyPageCount++
                _eligibleSharedFlow.emit(
                    EligibleVoucherState.FetchFailedOrEmpty
                )
            } else {
                emptyPageCount = 0
                _eligibleSharedFlow.emit(EligibleVoucherState.FetchSuccess(
                    pagination.content.map { ApplyVoucherViewData.from(it) },
                    eligibleTotalElements
                ))
            }
        }.failureResponse {
            emptyPageCount++
            _eligibleSharedFlow.emit(EligibleVoucherState.FetchFailedOrEmpty)
        }
    }

    /**
     * Uses its own page counter but shares emptyPageCount with the eligible fetch.
     */
    fun getNotEligibleVoucher(
        mpan: String,
        totalPrice: Int,
        paymentMethod: PaymentMethod
    ) = ioJob {
        networkCall(false) {
            service.getApplyVoucherInquiry(
                VoucherInquiryRequest(
                    notEligibleCurrentPage,
                    maxPageSize,
                    totalPrice.toDouble(),
                    InquiryType.NOT_ELIGIBLE,
                    paymentMethod,
                    "QRIS",
                    mpan
                )
            )
        }.successResponse { pagination ->
            notEligibleCurrentPage++
            if (pagination.content.isEmpty()) {
                emptyPageCount++
                _notEligibleSharedFlow.emit(NotEligibleVoucherState.FetchFailedOrEmpty)
            } else {
                emptyPageCount = 0
                _notEligibleSharedFlow.emit(
                    NotEligibleVoucherState.FetchSuccess(
                        pagination.content.map { ApplyVoucherViewData.from(it) },
                        !(notEligibleCurrentPage >= (pagination.totalPages ?: 1))
                    )
                )
            }
        }.failureResponse {
            emptyPageCount++
            _notEligibleSharedFlow.emit(NotEligibleVoucherState.FetchFailedOrEmpty)
        }
    }

    fun getVoucher(
        mpan: String,
        totalPrice: Int,
        paymentMethod: PaymentMethod
    ) {
        ioJob {
            // Reset so that only this pair of fetches counts toward the empty check.
            emptyPageCount = 0
            // The joins run the fetches one at a time, so they never update emptyPageCount at the
            // same moment. Both have finished before the check below. Eligible empty (1) then
            // not-eligible non-empty (reset to 0) gives VoucherNotEmpty.
            getEligibleVoucher(mpan, totalPrice, paymentMethod).join()
            getNotEligibleVoucher(mpan, totalPrice, paymentMethod).join()
            // Both lists came back empty or failed
            if (emptyPageCount == 2)
                _uiVoucherSharedFlow.emit(UiApplyVoucherState.EmptyVoucher.INSTANCE)
            else
                _uiVoucherSharedFlow.emit(UiApplyVoucherState.VoucherNotEmpty.INSTANCE)
        }
    }

    fun getPaymentMethodTitle(paymentMethods: List<LoproPaymentMethod>): String {
        // Joins the titles with ", ". An empty list gives an empty string.
        return paymentMethods.joinToString(", ") { it.title() }
    }

    /**
     * Runs on the UI job and sends Empty for no selection, or NotEmpty carrying the number of
     * selected vouchers.
     */
    fun validateSelectedVoucher(selectedVoucher: List<ApplyVoucherViewData>) {
        uiJob {
            if (selectedVoucher.isEmpty()) {
                _uiBottomBarSharedFlow.emit(VoucherBottomBarState.Empty)
            } else {
                _uiBottomBarSharedFlow.emit(
                    VoucherBottomBarState.NotEmpty(selectedVoucher.size)
                )
            }
        }
    }
}
