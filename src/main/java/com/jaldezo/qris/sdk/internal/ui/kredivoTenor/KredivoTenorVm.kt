/*
 * Handles the installment-tenor step of a payment: it loads the tenor options, fetches transaction
 * detail, submits the payment with a PIN and resends OTPs. Each network call runs inside ioJob and
 * its result is split into success and failure branches. Results reach the screen through three
 * shared flows: tenor options, confirmation outcomes and transaction detail history. Tenor mapping
 * is done here; the other outcomes are produced by helper calls that share this view model's
 * flows.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse
import com.jaldezo.qris.sdk.internal.data.service.KredivoService
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum
import com.jaldezo.qris.sdk.internal.helpers.failureResponse
import com.jaldezo.qris.sdk.internal.helpers.ioJob
import com.jaldezo.qris.sdk.internal.helpers.networkCall
import com.jaldezo.qris.sdk.internal.helpers.successResponse
import com.jaldezo.qris.sdk.internal.helpers.uiJob
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendRequestData
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.ConfirmationState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.TransactionDetailHistoryState
import com.jaldezo.qris.sdk.internal.ui.kredivoTenor.viewdata.KredivoTenorViewdata
import com.jaldezo.qris.sdk.internal.ui.kredivoTenor.viewstate.KredivoTenorState
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The service is injected through the constructor, so tests can supply a fake tenor source.
 */
internal class KredivoTenorVm(
    internal val kredivoService: KredivoService
) : ApViewModel() {

    /**
     * Internal so helpers in the same module can emit into it; UI code should collect the
     * read-only view below.
     */
    internal val _kredivoTenorViewState = ApSharedFlow<KredivoTenorState>()
    val kredivoTenorViewState = _kredivoTenorViewState.asSharedFlow()

    /**
     * Carries payment and OTP outcomes that are emitted from the helper calls made by
     * requestTransactionQris and sendOtp.
     */
    internal val _confirmationSharedFlow = ApSharedFlow<ConfirmationState>()
    val confirmationSharedFlow = _confirmationSharedFlow.asSharedFlow()

    internal val _transactionDetailViewState = ApSharedFlow<TransactionDetailHistoryState>()
    val transactionDetailViewState = _transactionDetailViewState.asSharedFlow()


    /**
     * Runs on the UI job rather than ioJob, so the validation and whatever it emits happen on the
     * UI side.
     */
    internal fun validateTransactionDetail(response: TransactionDetailContentResponse) {
        uiJob { validateTransactionDetailJob(response) }
    }

    /**
     * Connection errors are handled here instead of by the shared handler, which is why the
     * failure branch checks for status 408 itself.
     */
    fun getTenor(partnerCode: String, amount: Long,domain:String,itemName:String,itemCode:String,qrisCode:String) {
        ioJob {
            val response = networkCall(false, customConnectionErrorHandling = true) {
                kredivoService.fetchTenor(
                    partnerCode = partnerCode, amount = amount,
                    domain = domain, itemName = itemName, itemCode = itemCode, qrisCode = qrisCode
                )
            }

            // Each option becomes a row with only index 0 selected. For three tenors the flags are
            // true, false, false. An empty response still emits TenorSuccess, but with no rows and
            // nothing selected.
            response successResponse { kredivoTenorResponse ->
                _kredivoTenorViewState.emit(KredivoTenorState.TenorSuccess(kredivoTenorResponse.mapIndexed {index, tenor->
                    KredivoTenorViewdata(
                        tenure = tenor.tenure,
                        tenureFormatted = tenor.tenureFormatted,
                        monthlyInstallmentFormatted = tenor.monthlyInstallmentFormatted,
                        baseAmountFormatted = tenor.baseAmountFormatted,
                        installmentAmountFormatted = tenor.installmentAmountFormatted,
                        interestAmount = tenor.interestAmount,
                        interestAmountFormatted = tenor.interestAmountFormatted,
                        serviceFee = tenor.serviceFee,
                        serviceFeeFormatted = tenor.serviceFeeFormatted,
                        isSelected = ( index == 0 ) , // selecting first element as selected
                        mdrAmount = tenor.mdrAmount,
                        mdrAmountFormatted = tenor.mdrAmountFormatted
                        )
                }))
            } failureResponse {
                // A 408 gives TenorConnectionError so the screen can offer a retry. Any other
                // status, for example 500, gives TenorFailed.
                when(it.status) {
                    408 -> _kredivoTenorViewState.emit(
                        KredivoTenorState.TenorConnectionError)
                    else -> _kredivoTenorViewState.emit(KredivoTenorState.TenorFailed)
                }
            }
        }
    }

    /**
     * Validation on success and the failure emission are both handled by helper calls, which feed
     * transactionDetailViewState.
     */
    fun getTransactionDetail(transactionToken: String) {
        ioJob {
            val qrisServiceResponse = networkCall {
                fetchTransactionDetail(transactionToken)
            }

            qrisServiceResponse successResponse {
                validateFetchedTransactionDetail(it)
            } failureResponse {
                emitFailedTransactionDetail(it)
            }
        }
    }

    fun requestTransactionQris(
        pin: String,
        transactiontoken: String,
        voucher: ApplyVoucherViewData?,
        attempt: Int,
        transactionAmount: Double,
        tipAmount: Double,
        paymentMethod: PaymentMethodEnum,
        tenor: String
    ) {
        // The job takes the same values in a different order from this method's parameters, so
        // check each position when adding or moving an argument.
        ioJob {
            requestTransactionQrisJob(
                voucher,
                paymentMethod,
                transactionAmount,
                tenor,
                tipAmount,
                pin,
                transactiontoken,
                attempt
            )
        }
    }

    /**
     * Voucher, amounts, payment method and tenor are not used by the resend itself; they are
     * passed to the success emission so the payment can continue with the same choices.
     */
    fun sendOtp(request: OtpResendRequestData, voucher: ApplyVoucherViewData?, transactionAmount: Double, tipAmount: Double, paymentMethod: PaymentMethodEnum, tenor: String) {
        ioJob {
            val resendOtpResponse = networkCall {
                sendNewOtpRequest(request)
            }

            resendOtpResponse successResponse {
                emitSendOtpSuccess(it, voucher, paymentMethod, transactionAmount, tipAmount, tenor)
            } failureResponse {
                emitOtpGeneralError(it)
            }
        }
    }
}
