/*
 * Runs a tap-to-pay confirmation screen: it shows the wallet balance, takes a PIN, gets QR content
 * from the view model, passes that content to MyHostApduService, then polls the transaction status
 * until a final outcome sends the user to a result screen or a closing dialog. Control moves
 * through three view-model flows in turn. A PIN leads to generateQrTapSharedFlow, whose
 * GenerateSuccess starts the polling loop. The loop's results arrive on
 * qrisTapCheckStatusSharedFlow, and a PAID or VOID result requests transaction details, which come
 * back on generateQrTapSharedFlow as GetDetail states. The loop and the status collector
 * communicate only through the isStatusPending, isExpired and isPaid flags.
 */
package com.jaldezo.qris.sdk.internal.ui.qristap

import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jaldezo.qris.sdk.MyHostApduService
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisTapConfirmationFragmentBinding
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.enums.BottomSheetStyle
import com.jaldezo.qris.sdk.internal.helpers.PriceFormatter
import com.jaldezo.qris.sdk.internal.helpers.collectLatestLifecycleFlow
import com.jaldezo.qris.sdk.internal.helpers.isDefaultPaymentApp
import com.jaldezo.qris.sdk.internal.helpers.requestDefaultPaymentSetting
import com.jaldezo.qris.sdk.internal.helpers.viewBinding
import com.jaldezo.qris.sdk.internal.helpers.viewModelFactory
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DialogBottomSheet
import com.jaldezo.qris.sdk.internal.shared.component.pin.PinDialog
import com.jaldezo.qris.sdk.internal.shared.component.popup.DlgInfoPopupFullScreen
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.PaymentMethodState
import com.jaldezo.qris.sdk.internal.ui.qristap.viewstate.QrisTapCheckStatusViewState
import com.jaldezo.qris.sdk.internal.ui.qristap.viewstate.QrisTapViewState
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.DialogPopUpViewData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lifecycle hooks inherited from ApFragment (initComponent, initEventListener, loadData,
 * initObserver) are overridden here, and each one calls its super implementation first.
 */
class QrisTapConfirmationFragment : ApFragment(R.layout.qris_tap_confirmation_fragment) {

    /**
     * Bound to the fragment's view, so binding is read only inside view-lifecycle callbacks such
     * as the event listener and observer setup below.
     */
    private val binding by viewBinding(QrisTapConfirmationFragmentBinding::bind)

    /**
     * The view model is built from three services taken from the shared Container; viewModels
     * keeps one instance for the fragment, so the flows observed below survive configuration
     * changes.
     */
    private val viewModel: QrisTapVm by viewModels {
        viewModelFactory {
            with(Container) {
                QrisTapVm(
                    serviceContainer.paymentMethodService,
                    serviceContainer.cpmService,
                    serviceContainer.transactionDetailService
                )
            }
        }
    }

    /**
     * Each dialog is built lazily with requireContext on first use, so its first access must
     * happen while the fragment is attached to a context.
     */
    private val dialogPin by lazy {
        PinDialog(requireContext())
    }

    private val dialogPopupFullScreen: DlgInfoPopupFullScreen by lazy {
        DlgInfoPopupFullScreen(requireContext())
    }

    private val dialogBottomSheet: DialogBottomSheet by lazy {
        DialogBottomSheet(requireContext())
    }

    /**
     * These flags together decide whether the loop in checkStatus keeps running; the start values
     * (pending true, expired false) let the first poll run.
     */
    private var isStatusPending = true
    private var isExpired = false
    /**
     * Set only on a PAID status; later read by the GetDetailFailed dialog to choose between
     * reporting completion and reporting failure.
     */
    private var isPaid = false

    // Polls the transaction status every 10 seconds until it is settled
    private fun checkStatus(id: Long) {
        // The loop runs in lifecycleScope, so it is cancelled along with the fragment's lifecycle
        // even if no final status ever arrives.
        lifecycleScope.launch {
            while (true) {
                // The check happens before each poll, so the first poll runs at once and later
                // ones run after each 10 s wait. PENDING sets pending true and expired true, so
                // the condition holds and polling continues. PAID, EXPIRED and VOID set pending
                // false and expired true, so the condition is false and the loop breaks at its
                // next wake-up. An unrecognised status or a CheckStatusError leaves the flags
                // unchanged, so polling continues.
                if (isStatusPending || !isExpired) {
                    viewModel.checkStatus(id)
                } else {
                    break
                }

                delay(10000L)
            }
        }
    }

    override fun initComponent() {
        super.initComponent()
        // The balance request is fired here, and its result is rendered by the
        // paymentMethodSharedFlow collector in initObserver.
        viewModel.requestBalance()

        // If this app is not the system's default payment app, the user is sent to the system
        // setting that chooses it; loadData shows the PIN prompt only when this app is already the
        // default.
        if (!isDefaultPaymentApp()) {
            requestDefaultPaymentSetting()
        }
    }

    override fun initEventListener() {
        super.initEventListener()

        binding.apply {
            // Back in the toolbar pops only this screen, unlike the PIN dialog's dismiss, which
            // returns to the scanner.
            toolbar.onBackButtonClick { findNavController().popBackStack() }
        }
    }

    override fun loadData() {
        super.loadData()

        // Without default-payment status no PIN dialog appears, so nothing is generated and no
        // polling starts from this call.
        if (isDefaultPaymentApp()) {
            // The value the PIN dialog passes to primaryClick goes straight to generateQrisTap;
            // the outcome comes back as a QrisTapViewState on generateQrTapSharedFlow.
            dialogPin.show(
                primaryClick = { viewModel.generateQrisTap(it) },
                dismissClick = { findNavController().popBackStack(R.id.scannerFragment, false) }
            )
        }
    }

    override fun initObserver() {
        super.initObserver()

        binding.apply {
            collectLatestLifecycleFlow(viewModel.paymentMethodSharedFlow) {
                when (it) {
                    is PaymentMethodState.BalanceSuccessSufficient -> {
                        // A sufficient balance marks the balance method as selected and hides both
                        // the warning and the top-up button.
                        balancePaymentMethod.setValue(PriceFormatter.formatIdr(it.amount))
                        balancePaymentMethod.setPaymentSelected(true)
                        balancePaymentMethod.hideWarning()
                        balancePaymentMethod.hideTopUpButton()
                    }

                    is PaymentMethodState.BalanceSuccessNotSufficient -> {
                        // An insufficient balance still shows the formatted amount, but it
                        // deselects the method, shows a warning and offers top-up.
                        balancePaymentMethod.setValue(PriceFormatter.formatIdr(it.amount))
                        balancePaymentMethod.setPaymentSelected(false)
                        balancePaymentMethod.showWarning("Saldo Tidak Cukup")
                        balancePaymentMethod.showTopUpButton()
                    }

                    is PaymentMethodState.BalanceError -> {
                        // An error has no amount to format, so the fixed text Rp- is shown along
                        // with the error message from the state.
                        balancePaymentMethod.setValue("Rp-")
                        balancePaymentMethod.setPaymentSelected(false)
                        balancePaymentMethod.showWarning(it.message)
                        balancePaymentMethod.hideTopUpButton()
                    }

                    is PaymentMethodState.LoadingGetBalance -> {

                    }
                }
            }

            collectLatestLifecycleFlow(viewModel.generateQrTapSharedFlow) {
                when (it) {
                    is QrisTapViewState.GenerateSuccess -> {
                        // The PIN is cleared and the dialog hidden before the next steps, so it is
                        // no longer on screen while polling and the service are running.
                        dialogPin.resetPin()
                        dialogPin.hide()
                        // Polling starts with the id of the generated transaction before the
                        // service is started; each call to checkStatus launches its own loop.
                        checkStatus(it.id)

                        // The generated QR content is passed to MyHostApduService in an Intent
                        // extra under the key qrTap.
                        val intent = Intent(requireContext(), MyHostApduService::class.java)
                        intent.putExtra("qrTap", it.qrContent)
                        requireContext().startService(intent)
                    }

                    is QrisTapViewState.LoadingGetPin -> {
                    }

                    is QrisTapViewState.ErrorPinNotMatch -> {
                        // A wrong PIN keeps the dialog open; it shows the message and clears the
                        // entered digits so the user can try again.
                        dialogPin.showError(it.message)
                        dialogPin.resetPin()
                    }

                    is QrisTapViewState.ErrorPinTemporaryLock -> {
                        // A temporary lock ends the flow: both the button and dismissing the sheet
                        // report a failed transaction to the SDK listener and finish the host
                        // activity.
                        dialogPin.resetPin()

                        dialogBottomSheet.show(
                            illustration = R.drawable.jaldezo_sdk_pin,
                            title = getString(R.string.jaldezo_sdk_sorry),
                            description = it.message,
                            bottomSheetStyle = BottomSheetStyle.SINGLE,
                            buttonPrimaryLabel = getString(R.string.jaldezo_sdk_back_to_home),
                            onPrimaryButton = {
                                InternalJaldeZoQris.internalEventListener.onTransactionFailed()
                                activity?.finish()
                            },
                            onDismissed = {
                                InternalJaldeZoQris.internalEventListener.onTransactionFailed()
                                activity?.finish()
                            }
                        )
                    }

                    is QrisTapViewState.ErrorPinPermanentLock -> {
                        // A permanent lock behaves the same as a temporary one, but its
                        // description comes from a fixed string resource instead of the state's
                        // message.
                        dialogPin.resetPin()

                        dialogBottomSheet.show(
                            illustration = R.drawable.jaldezo_sdk_pin,
                            title = getString(R.string.jaldezo_sdk_sorry),
                            description = getString(R.string.jaldezo_sdk_input_limit_pin_exceeded),
                            bottomSheetStyle = BottomSheetStyle.SINGLE,
                            buttonPrimaryLabel = getString(R.string.jaldezo_sdk_back_to_home),
                            onPrimaryButton = {
                                InternalJaldeZoQris.internalEventListener.onTransactionFailed()
                                activity?.finish()
                            },
                            onDismissed = {
                                InternalJaldeZoQris.internalEventListener.onTransactionFailed()
                                activity?.finish()
                            }
                        )
                    }

                    is QrisTapViewState.GenerateError -> {
                        // Although the popup button carries the retry label, its click reports
                        // failure to the SDK listener and finishes the activity instead of
                        // generating again.
                        dialogPin.resetPin()
                        dialogPin.hide()

                        val composeView = DialogPopUpViewData(
                            title = getString(R.string.jaldezo_sdk_generate_qr_tap_error_title),
                            desc = getString(R.string.jaldezo_sdk_generate_qr_tap_error_description),
                            image = R.drawable.jaldezo_sdk_ic_illustration_not_found,
                            button = getString(R.string.retry)
                        )

                        dialogPopupFullScreen.show(
                            data = composeView,
                            onPrimaryClick = {
                                InternalJaldeZoQris.internalEventListener.onTransactionFailed()
                                activity?.finish()
                            }
                        )
                    }

                    // An expired token sends the user back to the scanner; popBackStack with
                    // inclusive false keeps the scanner destination on the stack as the new top.
                    QrisTapViewState.TransactionTokenExpired -> {
                        dialogPin.resetPin()
                        dialogPin.hide()

                        dialogBottomSheet.show(
                            illustration = R.drawable.ic_time_waiting,
                            title = "Sesi Berakhir",
                            description = "Transaksi memakan waktu terlalu lama dan telah kedaluwarsa. Silakan ulangi kembali.",
                            bottomSheetStyle = BottomSheetStyle.SINGLE,
                            buttonPrimaryLabel = getString(R.string.retry),
                            onPrimaryButton = {
                                findNavController().popBackStack(R.id.scannerFragment, false)
                            },
                            onDismissed = {
                                findNavController().popBackStack(R.id.scannerFragment, false)
                            }
                        )
                    }

                    is QrisTapViewState.GetDetailTapSuccess -> {
                        // Of the three detail-success branches, only this CPM_NFC case passes a
                        // reference number, taken from transactionNumber; the TAP_IN and TAP_OUT
                        // branches below pass null and differ only in qrType.
                        val action =
                            QrisTapConfirmationFragmentDirections.actionQrisTapConfirmationFragmentToTransactionResultFragment(
                                referenceNumber = it.transactionHistoryResult.transactionNumber,
                                transactionId = it.transactionId,
                                status = it.status,
                                merchantName = it.transactionHistoryResult.merchantName,
                                createdAt = it.dateTime,
                                amount = it.amount,
                                qrType = "CPM_NFC",
                                transactionHistoryResult = it.transactionHistoryResult,
                                paymentMethod = getString(R.string.transaction_result_method_ap),
                                discount = it.transactionHistoryResult.discount,
                                totalAmount = it.transactionHistoryResult.totalAmount
                            )

                        // All three detail-success branches navigate to the transaction result
                        // screen, whichever status the detail carries, whether PAID or VOID.
                        findNavController().navigate(action)
                    }

                    is QrisTapViewState.GetDetailTapInSuccess -> {
                        val action =
                            QrisTapConfirmationFragmentDirections.actionQrisTapConfirmationFragmentToTransactionResultFragment(
                                referenceNumber = null,
                                transactionId = it.transactionId,
                                status = it.status,
                                merchantName = it.transactionHistoryResult.merchantName,
                                createdAt = it.dateTime,
                                amount = it.amount,
                                qrType = "TAP_IN",
                                transactionHistoryResult = it.transactionHistoryResult,
                                paymentMethod = getString(R.string.transaction_result_method_ap),
                                discount = it.transactionHistoryResult.discount,
                                totalAmount = it.transactionHistoryResult.totalAmount
                            )

                        findNavController().navigate(action)
                    }

                    is QrisTapViewState.GetDetailTapOutSuccess -> {
                        val action =
                            QrisTapConfirmationFragmentDirections.actionQrisTapConfirmationFragmentToTransactionResultFragment(
                                referenceNumber = null,
                                transactionId = it.transactionId,
                                status = it.status,
                                merchantName = it.transactionHistoryResult.merchantName,
                                createdAt = it.dateTime,
                                amount = it.amount,
                                qrType = "TAP_OUT",
                                transactionHistoryResult = it.transactionHistoryResult,
                                paymentMethod = getString(R.string.transaction_result_method_ap),
                                discount = it.transactionHistoryResult.discount,
                                totalAmount = it.transactionHistoryResult.totalAmount
                            )

                        findNavController().navigate(action)
                    }

                    is QrisTapViewState.GetDetailFailed -> {
                        // Like the other error branches, this one clears and hides the PIN dialog
                        // in case it is still showing.
                        dialogPin.resetPin()
                        dialogPin.hide()
                        // The listener is told the payment completed when the status was PAID, and
                        // failed otherwise, before the activity closes.
                        val composeView = DialogPopUpViewData(
                            title = getString(R.string.jaldezo_sdk_load_failed_title),
                            desc = getString(R.string.jaldezo_sdk_load_failed_description),
                            image = R.drawable.jaldezo_sdk_ic_illustration_not_found,
                            button = getString(R.string.retry)
                        )

                        dialogPopupFullScreen.show(
                            data = composeView,
                            onPrimaryClick = {
                                if (isPaid) {
                                    InternalJaldeZoQris.internalEventListener.onTransactionComplete()
                                } else {
                                    InternalJaldeZoQris.internalEventListener.onTransactionFailed()
                                }
                                activity?.finish()
                            }
                        )
                    }
                }
            }

            // This collector receives each poll result from the loop started in checkStatus and
            // updates the flags that the loop reads before its next poll.
            collectLatestLifecycleFlow(viewModel.qrisTapCheckStatusSharedFlow) { state ->
                when (state) {
                    is QrisTapCheckStatusViewState.CheckStatusSuccess -> {
                        // Status is compared as an exact string; a value outside these four
                        // matches no branch, so the flags stay unchanged and polling continues.
                        when (state.status) {
                            "PENDING" -> {
                                isStatusPending = true
                                // Setting isExpired here does not stop the loop, because
                                // isStatusPending stays true and satisfies the loop condition on
                                // its own.
                                isExpired = true
                            }

                            "PAID" -> {
                                // Paid is recorded before the details are fetched, so a later
                                // GetDetailFailed still reports completion to the SDK listener.
                                isPaid = true
                                isStatusPending = false
                                isExpired = true

                                // The transaction id is converted to a String for the detail
                                // request, and qrFeature is passed along; the reply arrives on
                                // generateQrTapSharedFlow as one of the GetDetail states.
                                viewModel.getDetailTransaction(
                                    state.transactionId.toString(),
                                    state.qrFeature
                                )
                            }

                            "EXPIRED" -> {
                                // The loop stops and the user is sent back to the scanner for a
                                // new attempt.
                                isStatusPending = false
                                // Both flags are set before the dialog is shown, so the loop exits
                                // at its next wake-up, whichever way the sheet is closed.
                                isExpired = true

                                dialogBottomSheet.show(
                                    illustration = R.drawable.ic_time_waiting,
                                    title = "Sesi Berakhir",
                                    description = "Transaksi memakan waktu terlalu lama dan telah kedaluwarsa. Silakan ulangi kembali.",
                                    bottomSheetStyle = BottomSheetStyle.SINGLE,
                                    buttonPrimaryLabel = getString(R.string.retry),
                                    onPrimaryButton = {
                                        findNavController().popBackStack(R.id.scannerFragment, false)
                                    },
                                    onDismissed = {
                                        findNavController().popBackStack(R.id.scannerFragment, false)
                                    }
                                )
                            }

                            "VOID" -> {
                                // VOID stops polling and fetches details just as PAID does, but
                                // isPaid stays false, so a failed detail fetch reports failure.
                                isStatusPending = false
                                isExpired = true

                                viewModel.getDetailTransaction(
                                    state.transactionId.toString(),
                                    state.qrFeature
                                )
                            }
                        }
                    }

                    is QrisTapCheckStatusViewState.CheckStatusError -> {
                        // A status-check error does not change the polling flags; the popup tells
                        // the user the transaction is still in process.
                        dialogPin.resetPin()
                        dialogPin.hide()

                        val composeView = DialogPopUpViewData(
                            title = getString(R.string.jaldezo_sdk_transaction_is_in_process),
                            desc = getString(R.string.jaldezo_sdk_transaction_is_in_process_message),
                            image = R.drawable.jaldezo_sdk_ic_illustration_pending
                        )

                        // Both buttons finish the activity: the primary reports completion to the
                        // SDK listener, and the secondary asks the listener to show transaction
                        // history.
                        dialogPopupFullScreen.show(
                            data = composeView,
                            primaryButton = getString(R.string.jaldezo_sdk_back_to_home),
                            secondaryButton = getString(R.string.jaldezo_sdk_see_history),
                            onPrimaryClick = {
                                InternalJaldeZoQris.internalEventListener.onTransactionComplete()
                                activity?.finish()
                            },
                            onSecondaryClick = {
                                InternalJaldeZoQris.internalEventListener.onShowTransactionHistory()
                                activity?.finish()
                            }
                        )
                    }
                }
            }
        }
    }
}
