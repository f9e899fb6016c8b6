/*
 * Drives the QRIS payment confirmation screen: each public method starts a coroutine through uiJob
 * or ioJob, then either emits a state on one of six shared flows or hands the work to helper
 * functions called with this view model as receiver. Network-backed requests (transaction detail,
 * instant top-up, balance, OTP) are wrapped in networkCall, and their outcome is routed to a
 * successResponse or failureResponse handler that publishes the result. Screens collect the
 * read-only flows, while the mutable flows stay internal so that module code can emit to them.
 * validateTipAmount and calculateTopUpAmount run synchronously and return their result directly.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.data.models.response.BenefitType
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse
import com.jaldezo.qris.sdk.internal.data.service.ConfirmationService
import com.jaldezo.qris.sdk.internal.data.service.InstantTopUpService
import com.jaldezo.qris.sdk.internal.data.service.PaymentMethodService
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum
import com.jaldezo.qris.sdk.internal.enums.TipType
import com.jaldezo.qris.sdk.internal.helpers.failureResponse
import com.jaldezo.qris.sdk.internal.helpers.ioJob
import com.jaldezo.qris.sdk.internal.helpers.networkCall
import com.jaldezo.qris.sdk.internal.helpers.successResponse
import com.jaldezo.qris.sdk.internal.helpers.uiJob
import com.jaldezo.qris.sdk.internal.shared.component.ApCard
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendRequestData
import com.jaldezo.qris.sdk.internal.shared.util.JaldezoQrisSdk
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.ConfirmationState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.InstantTopUpState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.PaymentMethodState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.TransactionDetailHistoryState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.UIConfirmationState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.VoucherValidationState

import kotlinx.coroutines.flow.asSharedFlow

internal class ConfirmationVm(
    private val paymentMethodService: PaymentMethodService,
    internal val service: ConfirmationService,
    internal val instantTopUpService: InstantTopUpService
) : ApViewModel() {

    /**
     * Each pair keeps the mutable flow internal and exposes a read-only view through asSharedFlow,
     * so collectors can observe but not emit, while code in the module can still publish.
     */
    internal val _confirmationSharedFlow = ApSharedFlow<ConfirmationState>()
    val confirmationSharedFlow = _confirmationSharedFlow.asSharedFlow()

    internal val _transactionDetailViewState = ApSharedFlow<TransactionDetailHistoryState>()
    val transactionDetailViewState = _transactionDetailViewState.asSharedFlow()

    internal val _uiConfirmationSharedFlow = ApSharedFlow<UIConfirmationState>()
    val uiConfirmationSharedFlow = _uiConfirmationSharedFlow.asSharedFlow()

    internal val _paymentMethodSharedFlow = ApSharedFlow<PaymentMethodState>()
    val paymentMethodSharedFlow = _paymentMethodSharedFlow.asSharedFlow()

    internal val _voucherSelectionFlow = ApSharedFlow<VoucherValidationState>()
    val voucherSelectionFlow = _voucherSelectionFlow.asSharedFlow()

    internal val _instantTopUpSharedFlow = ApSharedFlow<InstantTopUpState>()
    val instantTopUpSharedFlow = _instantTopUpSharedFlow.asSharedFlow()

    private fun validateTransactionDetail(model: TransactionDetailContentResponse?) {
        uiJob {
            with(this@ConfirmationVm) {
                validateTransactionDetailAction(model)
            }
        }
    }

    /**
     * The parameter type has no default and comes after defaulted ones, so callers that skip tip,
     * discount or fee must pass type by name; the arguments are reordered with type first for the
     * helper.
     */
    fun calculateTotalAmount(
        transactionAmount: Double,
        tipAmount: Double = 0.0,
        discountAmount: Double = 0.0,
        adminFee: Double = 0.0,
        type: BenefitType?
    ) {
        uiJob {
            with(this@ConfirmationVm) {
                calculateTotalAmountAction(
                    type,
                    transactionAmount,
                    tipAmount,
                    discountAmount,
                    adminFee
                )
            }
        }
    }

    // get_transaction_detail
    fun getTransactionDetail(transactionToken: String) {
        // networkCall performs the request, and exactly one of the chained successResponse or
        // failureResponse blocks then handles the outcome.
        ioJob {
            with(this@ConfirmationVm) {
                networkCall {
                    requestTransactionDetail(transactionToken)
                }
                    .successResponse { data ->
                        handleTransactionDetailPage(data)
                    }
                    .failureResponse {
                        handleTransactionDetailError(it)
                    }
            }

        }
    }

    // handle_result_topup:
    fun handleResultInstantTopUp(instantTopUpState: InstantTopUpState) {
        // A top-up result already produced elsewhere is re-emitted as is, with no network request.
        uiJob {
            _instantTopUpSharedFlow.emit(instantTopUpState)
        }
    }

    // topup
    fun initiateInstantTopUp(amountToPay: Double) {
        // amountToPay is passed to the success handler as well as to the request, so the handler
        // has the requested amount alongside the response.
        ioJob {
            with(this@ConfirmationVm) {
                networkCall {
                    requestInstantTopUp(
                        amountToPay
                    )
                }
                    .successResponse { response ->
                        handleInstantTopUpResponse(response, amountToPay)
                    }
                    .failureResponse { error ->
                        handleInstantTopUpError(error)
                    }
            }
        }
    }

    // get_balance
    fun requestBalance(totalAmount: Double) {
        // totalAmount is not used in the request itself; it is only forwarded with the balance
        // response when the state is emitted.
        ioJob {
            with(this@ConfirmationVm) {
                // The fetch is given paymentMethodService, the only service this class does not
                // expose, and both outcomes are published on the payment method flow.
                networkCall(false) {
                    fetchBalance(paymentMethodService)
                }.successResponse { balanceResponse ->
                    emitBalanceState(_paymentMethodSharedFlow, balanceResponse, totalAmount)
                }.failureResponse { errorMessage ->
                    emitBalanceError(_paymentMethodSharedFlow, errorMessage)
                }
            }
        }
    }

    // request_transaction
    fun requestTransactionQris(
        pin: String,
        transactiontoken: String,
        voucher: ApplyVoucherViewData?,
        retryCount: Int,
        transactionAmount: Double,
        tipAmount: Double,
        discountAmount: Double = 0.0,
        paymentMethod: PaymentMethodEnum,
        description: String?
    ) {
        // A RequestTransactionQrisBody is built from the arguments together with this view model,
        // then invoked with the receiver of the ioJob block, which runs the actual transaction
        // request.
        ioJob {
            RequestTransactionQrisBody(
                voucher,
                paymentMethod,
                transactionAmount,
                tipAmount,
                description.orEmpty(), this@ConfirmationVm,
                pin,
                transactiontoken,
                retryCount
            )(this)
        }
    }

    // request_otp
    fun sendOtp(
        request: OtpResendRequestData,
        voucher: ApplyVoucherViewData?,
        transactionAmount: Double,
        tipAmount: Double,
        discountAmount: Double = 0.0
    ) {
        ioJob {
            with(this@ConfirmationVm) {
                networkCall {
                    // SendOtpCall is created for this view model and request, then invoked inside
                    // networkCall so that its result goes through the same success and failure
                    // chain.
                    SendOtpCall(this@ConfirmationVm, request)()
                }.successResponse {
                    // The OTP response goes to the success handler with the voucher and amounts
                    // given by the caller.
                    emitSendOtpSuccess(it, voucher, transactionAmount, tipAmount)
                }.failureResponse { message ->
                    emitSendOtpError(message)
                }
            }
        }
    }

    // validate_admin_fee
    fun validateAdminFee(
        adminFee: Double
    ) {
        uiJob {
            with(this@ConfirmationVm) {
                // The validation is true only for a strictly positive fee; a fee of 0.0 or a
                // negative value emits false.
                _uiConfirmationSharedFlow.emit(UIConfirmationState.AdminFeeValidation(adminFee > 0))
            }
        }
    }

    // validate_discount
    fun validateDiscount(type: BenefitType?) {
        uiJob {
            with(this@ConfirmationVm) {
                emitDiscountValidation(type)
            }
        }
    }

    //validate_selected_voucher
    fun validateSelectedVoucher(
        selected: Boolean,
        paymentMethod: ApCard,
        currentPaymentMethod: ApCard,
        voucher: ApplyVoucherViewData?,
    ) {
        uiJob {
            with(this@ConfirmationVm) {
                // selected is moved to the last position when forwarded; both cards and the
                // voucher go to the helper so it can compare the chosen card with the current one.
                emitVoucherValidation(paymentMethod, currentPaymentMethod, voucher, selected)
            }
        }
    }

    // validate_tip
    fun validateTip(type: TipType) {
        uiJob {
            with(this@ConfirmationVm) {
                emitTipValidation(type)
            }
        }
    }
    /**
     * Unlike the other validators, this runs synchronously and returns the result. A tip equal to
     * the balance passes, while a tip of 5000.0 against a balance of 4000.0 emits
     * InsufficientBalanceToPayTip and returns false.
     */
    fun validateTipAmount(tipAmount: Double, balance: Double): Boolean {
        if(tipAmount > balance) {
            // tryEmit is used because this function is not suspending and cannot call emit.
            _confirmationSharedFlow.tryEmit(
                ConfirmationState.InsufficientBalanceToPayTip("Saldo JaldeZo Tidak Cukup untuk Membayar Tip")
            )
            return false
        }

        JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Notification Failed Try Again Clicked")
        return true
    }

    // The top-up never goes below the minimum amount
    fun calculateTopUpAmount(amount: Double, balance: Double): Double {
        // The amount is the shortfall between price and balance, raised to the minimum: 50000.0
        // against 20000.0 gives 30000.0, while 25000.0 against 20000.0 gives 5000.0, which becomes
        // 10000.0. A balance that already covers the amount gives a negative difference, which
        // also becomes 10000.0.
        return (amount - balance)
            .takeUnless { it < MIN_TOPUP_AMOUNT } ?: MIN_TOPUP_AMOUNT
    }

    companion object {
        /**
         * MIN_TOPUP_AMOUNT is the floor that calculateTopUpAmount applies to every top-up amount
         * it computes.
         */
        const val MIN_TOPUP_AMOUNT = 10000.0
        const val RETRY_IN = "retryIn"
        const val RETRY_COUNT = "retryCount"
    }
}
