/*
 * Shows the Kredivo installment options for a QRIS payment and runs the paylater checkout that
 * follows a tenor choice. loadData asks KredivoTenorVm for tenors, and the kredivoTenorViewState
 * collector fills a two-column grid and enables the pay button; picking a tenor fills the loan
 * breakdown. The pay button opens the PIN dialog, whose PIN goes to requestTransactionQris, and
 * confirmationSharedFlow then routes the outcome: a paylater URL opens the Kredivo web view, a
 * failure fetches the transaction detail, and an OTP demand starts the OTP path through apOtp,
 * sendOtp and showOtp. requestResend is shared state that the TransactionNeedOTP branch must set
 * before sendOtp or showOtp run. transactionDetailViewState then sends the user to the result
 * screen or to a session-expired sheet.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.FragmentKredivoTenorBinding
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.data.models.request.Payments
import com.jaldezo.qris.sdk.internal.data.models.request.PromotionCouponCode
import com.jaldezo.qris.sdk.internal.data.models.response.QrisTransactionResponse
import com.jaldezo.qris.sdk.internal.data.storages.Cache
import com.jaldezo.qris.sdk.internal.enums.BottomSheetStyle
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum
import com.jaldezo.qris.sdk.internal.helpers.collectLatestLifecycleFlow
import com.jaldezo.qris.sdk.internal.helpers.viewBinding
import com.jaldezo.qris.sdk.internal.helpers.viewModelFactory
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DialogBottomSheet
import com.jaldezo.qris.sdk.internal.shared.component.pin.PinDialog
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendRequestData
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendResponse
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.QrTransactionNewOtpRequest
import com.jaldezo.qris.sdk.internal.shared.usersdk.enums.OtpMechanism
import com.jaldezo.qris.sdk.internal.shared.usersdk.helper.visible
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.component.ApOtp
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.ListenerSdkOtp
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.OtpArgs
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.OtpResendData
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.OtpVerifyData
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user.dto.Claim
import com.jaldezo.qris.sdk.internal.ui.confirmation.ConfirmationFragmentDirections
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.ConfirmationState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.TransactionDetailHistoryState
import com.jaldezo.qris.sdk.internal.ui.kredivoTenor.component.KredivoTenorAdapter
import com.jaldezo.qris.sdk.internal.ui.kredivoTenor.viewdata.KredivoTenorViewdata
import com.jaldezo.qris.sdk.internal.ui.kredivoTenor.viewstate.KredivoTenorState
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Implements ApOtp.CallbackOtp so that apOtp, which is built with this fragment as its
 * callbackOtp, can hand the chosen OTP mechanism back through isAvailableOtp.
 */
internal class KredivoTenorFragment : ApFragment(R.layout.fragment_kredivo_tenor),
    ApOtp.CallbackOtp {

    private val binding: FragmentKredivoTenorBinding by viewBinding(FragmentKredivoTenorBinding::bind)

    /**
     * Requests the tenor list. It runs on first load and again from the connection-error retry in
     * initObserver, after adapter.resetData() clears the old items. The result arrives later on
     * kredivoTenorViewState, not as a return value.
     */
    override fun loadData() {
        super.loadData()
        // The QRIS code is read from the shared cache on each call, so a retry uses whatever code
        // the cache holds at that moment.
        val qrisCode = cache.getQrisCode()
        // Positional arguments: the literal "KREDIVO" and "QRIS" strings, the amount from the nav
        // args, then the item name, item code and the cached QRIS code.
        viewModel.getTenor(
            "KREDIVO",
            args.amount,
            "QRIS",
            args.itemName, args.itemCode, qrisCode
        )

    }

    /**
     * Lazy because requireContext() only works once the fragment is attached. The adapter holds
     * the tenor items and the current selection, which sendOtp and the pay button both read.
     */
    val adapter: KredivoTenorAdapter by lazy {
        KredivoTenorAdapter(requireContext())
    }

    val data: MutableList<KredivoTenorViewdata> = ArrayList()

    /**
     * Navigation arguments for this screen. tenorConfirmationNavArgs carries the transaction
     * token, voucher, amounts, inquiry id and merchant that are reused in every request and result
     * navigation below.
     */
    internal val args: KredivoTenorFragmentArgs by navArgs()
    /**
     * Sheet for transaction, PIN and OTP outcomes. apDialog below is a separate instance used only
     * for tenor-loading errors, so the two kinds of message never reuse the same sheet object.
     */
    private val dialogBottomSheet: DialogBottomSheet by lazy {
        DialogBottomSheet(requireContext())
    }

    /**
     * Lazily built with this fragment as both host and callback. It is first touched in the
     * TransactionNeedOTP branch through getOtpAttempt.
     */
    private val apOtp: ApOtp by lazy { ApOtp(requireContext(), fragment = this, callbackOtp = this) }
    private val apDialog: DialogBottomSheet by lazy { DialogBottomSheet(requireContext()) }
    /**
     * The PIN entry dialog opened by the pay button. Most confirmation branches call resetPin and
     * often hide on it, so a failed attempt never leaves an old PIN in the field.
     */
    internal val dialogPin: PinDialog by lazy {
        PinDialog(requireContext())
    }

    /**
     * Entry point of the OTP send step. The mechanism comes from apOtp and is forwarded unchanged
     * to sendOtp.
     */
    override fun isAvailableOtp(mechanism: OtpMechanism) {
        sendOtp(mechanism)
    }

    /**
     * Set only in the TransactionNeedOTP branch. Reaching sendOtp or showOtp before that branch
     * has run throws UninitializedPropertyAccessException. The same object is later passed to the
     * OTP screen as its resend body.
     */
    private lateinit var requestResend: OtpResendData<OtpResendRequestData>

    /**
     * The mechanism is written into requestResend.data in place rather than into a copy, so the
     * resend body given to the OTP screen in showOtp already carries the chosen mechanism.
     */
    private fun sendOtp(mechanism: OtpMechanism) {
        requestResend.data.mechanism = mechanism
        // Asks for an OTP for this PAYLATER payment. Success comes back as
        // ConfirmationState.SendOtpSuccess, which calls showOtp. With no tenor selected, the tenor
        // is sent as an empty string.
        viewModel.sendOtp(
            requestResend.data,
            voucher = args.tenorConfirmationNavArgs.selectedVoucher,
            transactionAmount = args.tenorConfirmationNavArgs.transactionAmount,
            tipAmount = args.tenorConfirmationNavArgs.tipAmount,
            paymentMethod = PaymentMethodEnum.PAYLATER,
            tenor = adapter.getSelectedTenor()?.tenure ?: ""
        )
    }

    /**
     * Builds the arguments for the OTP screen and navigates there, attaching a listener that
     * decides where to go after verification. voucher and payments are the ones echoed back in the
     * SendOtpSuccess event.
     */
    private fun showOtp(
        response: OtpResendResponse,
        voucher: List<PromotionCouponCode>? = null,
        payments: List<Payments>
    ) {
        val referenceNumber = response.referenceNumber
        // The !! throws a NullPointerException if the response has no otpStatus. Because of that
        // check, the next line can read mechanism without a safe call.
        val otpStatus = response.otpStatus!!
        val mechanism = response.otpStatus.mechanism
        val phoneNumber = response.phoneNumber
        // Body of the OTP verification call: amounts come from the nav args, while payments and
        // promotions come from the send-OTP response, so verification carries what the backend
        // acknowledged.
        val requestData = QrTransactionNewOtpRequest(
            tipAmount = args.tenorConfirmationNavArgs.tipAmount,
            amount = args.tenorConfirmationNavArgs.transactionAmount,
            payments = payments,
            promotions = voucher
        )

        val data = OtpVerifyData(data = requestData)
        val transactionToken: String = args.tenorConfirmationNavArgs.transactionToken
        // Resend and verify both use this same path. The verify path below repeats it as a
        // separate literal, so changing one does not change the other.
        val endpoint = "qris-service/v1/transactions/otps"
        // The OTP screen reports its result through this object. Each override decides where
        // navigation goes next, since this fragment stays on the back stack under the OTP screen.
        val callback = object : ListenerSdkOtp() {
            override fun onError(data: Any) {
                Log.d("onError", "onError callback OTP")
                // Retry and dismiss do the same thing: report the transaction as forbidden and pop
                // back to the graph's start destination, which stays on the stack because
                // inclusive is false.
                dialogBottomSheet.show(
                    illustration = R.drawable.jaldezo_sdk_illustration_rejected,
                    title = getString(R.string.jaldezo_sdk_error_callback_otp_title),
                    description = getString(R.string.jaldezo_sdk_error_callback_otp_desc),
                    buttonPrimaryLabel = getString( R.string.retry),
                    bottomSheetStyle = BottomSheetStyle.SINGLE,
                    onPrimaryButton = {
                        InternalJaldeZoQris.internalEventListener.onTransactionForbidden()
                        findNavController().popBackStack(findNavController().graph.startDestinationId, false)
                    },
                    onDismissed = {
                        InternalJaldeZoQris.internalEventListener.onTransactionForbidden()
                        findNavController().popBackStack(findNavController().graph.startDestinationId, false)
                    }
                )
            }

            override fun onSuccess(data: Any, timerDuration: Long) {
                // data arrives as Any, so it is turned into a JSON value and then read back as
                // QrisTransactionResponse. That round trip is how the untyped payload becomes a
                // typed object. A null result drops into the else branch with an empty URL.
                val eK = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                val responseAny = eK.adapter(Any::class.java).toJsonValue(data)

                val response = eK.adapter(QrisTransactionResponse::class.java).fromJsonValue(responseAny)
                // A voided transaction is resolved through its detail instead of the Kredivo page
                if(response?.status == "VOID") {
                    // The answer arrives on transactionDetailViewState and is handled there like
                    // any other detail result.
                    viewModel.getTransactionDetail(args.tenorConfirmationNavArgs.transactionToken)
                } else {
                    // A missing paylaterWebUrl becomes an empty string, so navigation still
                    // happens, with a blank URL for the web view.
                    val paylaterWebUrl = response?.paylaterWebUrl ?: ""
                    val direction = KredivoTenorFragmentDirections.actionKredivoTenorFragmentToKredivoWebviewFragment(
                        kredivoUrl = paylaterWebUrl,
                        webviewConfirmationNavArgs = args.tenorConfirmationNavArgs
                    )
                    findNavController().navigate(direction)
                }
            }

            // Ends the whole host activity rather than returning to an earlier screen.
            // activity?.finish() does nothing if the fragment is already detached.
            override fun onUnAuthorized() {
                Log.d("onUnAuthorized", "onUnAuthorized callback OTP")

                InternalJaldeZoQris.internalEventListener.onTransactionForbidden()
                activity?.finish()
            }

            override fun onBackPressed() {
                // Removes only the OTP screen, which brings the user back to this tenor list with
                // its selection kept.
                findNavController().popBackStack()
            }
        }
        // requestResend goes in as the same object that sendOtp mutated, so resends from the OTP
        // screen reuse its phone number, claim and mechanism.
        val direction = KredivoTenorFragmentDirections.actionConfirmationFragmentToOtpFragment(
            otp = OtpArgs(
                transactionToken = transactionToken,
                phoneNumber = phoneNumber,
                mechanism = mechanism,
                otpId = referenceNumber,
                otpStatus = otpStatus,
                urlPathResend = endpoint,
                requestResend = requestResend,
                urlPathVerify = "qris-service/v1/transactions/otps",
                requestVerify = data,
                listener = callback
            )
        )
        findNavController().navigate(direction)
    }

    /**
     * Created through the viewModels delegate with a factory that injects the Kredivo service from
     * the container, so one instance serves the fragment's lifetime and every flow collected in
     * initObserver.
     */
    private val viewModel: KredivoTenorVm by viewModels {
        viewModelFactory {
            KredivoTenorVm(Container.serviceContainer.kredivoService)
        }
    }

    /**
     * Read when the fragment object is constructed, so the common container must already be set up
     * at that point.
     */
    private val cache: Cache = Container.commonContainer.cache

    override fun initComponent() {
        super.initComponent()
        // Two columns: tenor items are laid out two per row.
        binding.rvTenor.setHasFixedSize(true)
        binding.rvTenor.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvTenor.adapter = adapter
        binding.rvTenor.setHasFixedSize(true)

        // The pay button stays disabled until TenorSuccess, so a PIN cannot be requested before
        // any tenor list has loaded.
        binding.bottomBar.buttonPrimaryDisable = true
    }

    override fun initEventListener() {
        super.initEventListener()
        binding.toolbar.onBackButtonClick {
            findNavController().popBackStack()
        }

        // Runs for each tenor the user picks and overwrites all five breakdown fields with that
        // tenor's preformatted strings. Nothing is kept from an earlier pick.
        adapter.setOnItemSelectListener {
            binding.tvLoanAmount.text = it.baseAmountFormatted
            binding.tvLoanFee.text = it.serviceFeeFormatted
            binding.tvLoanTotal.text = it.installmentAmountFormatted
            binding.tvInterestAmount.text = it.interestAmountFormatted
            binding.tvAdminAmount.text = it.mdrAmountFormatted

            // A row is hidden when its raw amount is zero or less. For example, serviceFee 0 hides
            // the fee value and label, while interestAmount 1500 shows the interest row. The admin
            // row toggles only its amount view.
            binding.tvLoanFee.visibility = if(it.serviceFee > 0) View.VISIBLE else View.GONE
            binding.tvLoanFeeLabel.visibility = if(it.serviceFee > 0) View.VISIBLE else View.GONE
            binding.tvInterestAmount.visibility = if(it.interestAmount > 0) View.VISIBLE else View.GONE
            binding.tvInterestLabel.visibility = if(it.interestAmount > 0) View.VISIBLE else View.GONE
            binding.tvAdminAmount.visibility = if(it.mdrAmount > 0) View.VISIBLE else View.GONE
        }

        // The first lambda gets the entered PIN as it and sends the transaction with the tenor
        // selected at that moment, which is empty if none is selected. The second lambda is left
        // empty.
        binding.bottomBar.onClickButtonPrimary {
            dialogPin.show({
                viewModel.requestTransactionQris(
                    it,
                    args.tenorConfirmationNavArgs.transactionToken,
                    args.tenorConfirmationNavArgs.selectedVoucher,
                    args.tenorConfirmationNavArgs.inquiryId,
                    args.tenorConfirmationNavArgs.transactionAmount,
                    args.tenorConfirmationNavArgs.tipAmount,
                    PaymentMethodEnum.PAYLATER,
                    adapter.getSelectedTenor()?.tenure.orEmpty()
                )
            }, {
            })
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Receives the results of getTransactionDetail, which is called from the VOID OTP case and
        // from QrisTransactionFailed. Each branch here ends the payment flow, either on the result
        // screen or back at the scanner.
        collectLatestLifecycleFlow(viewModel.transactionDetailViewState) { event ->
            when (event) {
                is TransactionDetailHistoryState.SuccessTransaction -> {
                    // Success takes its date and reference number from the event and its history.
                    // The pending and failed branches pass refNumber as null.
                    val direction = ConfirmationFragmentDirections.actionConfirmationFragmentToTransactionResultFragment(
                        transactionId = event.transactionId,
                        status = event.status,
                        merchantName = args.tenorConfirmationNavArgs.qrMerchant.merchantName,
                        amount = event.amount,
                        createdAt = event.dateTime,
                        transactionHistoryResult = event.transactionHistoryResult,
                       referenceNumber =  event.transactionHistoryResult.transactionNumber,
                        paymentMethod = getString(R.string.transaction_result_method_kredivo),
                        qrType = "MPM",
                        discount = event.transactionHistoryResult.discount,
                        totalAmount = event.transactionHistoryResult.totalAmount
                    )
                    findNavController().navigate(direction)
                }

                is TransactionDetailHistoryState.PendingTransaction -> {
                    // Pending and failed results both go to the result screen with a null
                    // reference number. Only the success branch forwards a transaction number.
                    Log.d("PendingTransaction", "PendingTransaction $event")
                    val direction = KredivoTenorFragmentDirections.actionKredivoTenorFragmentToTransactionResultFragment(
                        referenceNumber = null,
                        transactionId = event.transactionId,
                        status = event.status,
                        merchantName = args.tenorConfirmationNavArgs.qrMerchant.merchantName,
                        amount = event.amount,
                        createdAt = event.dateTime,
                        transactionHistoryResult = event.transactionHistoryResult,
                        paymentMethod = getString(R.string.transaction_result_method_kredivo),
                        qrType = "MPM",
                        discount = event.transactionHistoryResult.discount,
                        totalAmount = event.transactionHistoryResult.totalAmount
                    )
                    findNavController().navigate(direction)
                }

                is TransactionDetailHistoryState.FailedTransaction -> {
                    // Clears and closes the PIN dialog before leaving, so it is not still showing
                    // when the result screen appears.
                    dialogPin.resetPin()
                    dialogPin.hide()
                    // The failed history is reported to the SDK listener before navigation. The !!
                    // on transactionHistoryResult below throws if the event carries none.
                    InternalJaldeZoQris.internalEventListener.onCompleteTransactionHistory(
                        event.transactionHistoryResult
                    )
                    val direction = KredivoTenorFragmentDirections.actionKredivoTenorFragmentToTransactionResultFragment(
                        referenceNumber = null,
                        transactionId = event.transactionId,
                        status = event.status,
                        merchantName = args.tenorConfirmationNavArgs.qrMerchant.merchantName,
                        amount = event.amount,
                        createdAt = event.dateTime,
                        transactionHistoryResult = event.transactionHistoryResult!!,
                        paymentMethod = getString(R.string.transaction_result_method_kredivo),
                        qrType = "MPM",
                        discount = event.transactionHistoryResult.discount,
                        totalAmount = event.transactionHistoryResult.totalAmount
                    )
                    findNavController().navigate(direction)

                }

                is TransactionDetailHistoryState.TransactionTokenExpired -> {
                    // An expired transaction token cannot be retried from here. Both the button
                    // and dismiss pop back to scannerFragment, which stays on the stack because
                    // inclusive is false.
                    dialogPin.resetPin()
                    dialogPin.hide()
                    dialogBottomSheet.show(
                        illustration = R.drawable.ic_time_waiting,
                        title = "Sesi Berakhir",
                        description = "Transaksi memakan waktu terlalu lama dan telah kedaluwarsa. Silakan ulangi kembali.",
                        buttonPrimaryLabel = getString( R.string.retry),
                        bottomSheetStyle = BottomSheetStyle.SINGLE,
                        onPrimaryButton = {
                            findNavController().popBackStack(R.id.scannerFragment, false)

                        },
                        onDismissed = {
                            findNavController().popBackStack(R.id.scannerFragment, false)
                        }
                    )
                }
            }
        }
        // Outcomes of requestTransactionQris and sendOtp. Branches that leave the PIN step reset
        // and hide the PIN dialog first, while PIN errors keep it on screen.
        collectLatestLifecycleFlow(viewModel.confirmationSharedFlow) { event ->
            when (event) {
                is ConfirmationState.QrisKredivoTransactionSuccess -> {
                    dialogPin.resetPin()
                    dialogPin.hide()
                    // A direct paylater URL skips OTP and opens the Kredivo web view with the same
                    // confirmation args this screen received.
                    val direction = KredivoTenorFragmentDirections.actionKredivoTenorFragmentToKredivoWebviewFragment(
                        kredivoUrl = event.paylaterUrl,
                        webviewConfirmationNavArgs = args.tenorConfirmationNavArgs
                    )
                    findNavController().navigate(direction)
                }

                is ConfirmationState.QrisTransactionFailed -> {
                    dialogPin.resetPin()
                    dialogPin.hide()
                    // The failure is not shown here. The final status comes from the transaction
                    // detail, which transactionDetailViewState routes to a result screen.
                    viewModel.getTransactionDetail(args.tenorConfirmationNavArgs.transactionToken)
                }

                is ConfirmationState.TransactionNeedOTP -> {
                    dialogPin.resetPin()
                    dialogPin.hide()
                    // This is the only place requestResend is assigned. It must happen before
                    // getOtpAttempt, because the callback chain through isAvailableOtp and sendOtp
                    // writes into requestResend.data.
                    requestResend = OtpResendData(
                        data = OtpResendRequestData(
                            phoneNumber = event.phoneNumber,
                            claim = Claim.QRIS_TRANSACTION
                        )
                    )

                    apOtp.getOtpAttempt(event.phoneNumber)
                }

                is ConfirmationState.ErrorPinNotMatch -> {
                    // A wrong PIN keeps the dialog open, shows the message and clears the input
                    // for another try.
                    dialogPin.showError(event.message)
                    dialogPin.resetPin()
                }

                is ConfirmationState.ErrorPinTemporaryLock -> {
                    // A temporary lock shows the server's message. The permanent lock below uses a
                    // fixed string instead. Both report onTransactionFailed and then finish the
                    // host activity.
                    dialogPin.resetPin()
                    dialogBottomSheet.show(
                        illustration = R.drawable.jaldezo_sdk_pin,
                        title = getString(R.string.jaldezo_sdk_sorry),
                        description = event.message,
                        buttonPrimaryLabel = getString( R.string.jaldezo_sdk_back_to_home),
                        bottomSheetStyle = BottomSheetStyle.SINGLE,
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

                is ConfirmationState.ErrorPinPermanentLock -> {
                    dialogPin.resetPin()
                    dialogBottomSheet.show(
                        illustration = R.drawable.jaldezo_sdk_pin,
                        title = getString(R.string.jaldezo_sdk_sorry),
                        description = getString(R.string.jaldezo_sdk_input_limit_pin_exceeded),
                        buttonPrimaryLabel = getString(R.string.jaldezo_sdk_back_to_home),
                        bottomSheetStyle = BottomSheetStyle.SINGLE,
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

                is ConfirmationState.ErrorOtpLock -> {
                    // Here the PIN dialog is hidden only when the sheet closes, followed by
                    // finishing the activity and reporting failure.
                    dialogPin.resetPin()
                    dialogBottomSheet.show(
                        title = getString(R.string.jaldezo_sdk_error_callback_otp_title),
                        description = getString(R.string.error_otp_temporary_lock),
                        buttonPrimaryLabel = getString(R.string.jaldezo_sdk_back_to_home),
                        bottomSheetStyle = BottomSheetStyle.SINGLE,
                        onPrimaryButton = {
                            dialogPin.hide()
                            activity?.finish()
                            InternalJaldeZoQris.internalEventListener.onTransactionFailed()
                        },
                        onDismissed = {
                            dialogPin.hide()
                            activity?.finish()
                            InternalJaldeZoQris.internalEventListener.onTransactionFailed()
                        }
                    )
                }

                is ConfirmationState.ErrorConfirmation -> {
                    // A general error only closes the PIN dialog when the sheet closes. The user
                    // stays on the tenor list and can press pay again.
                    dialogPin.resetPin()
                    dialogBottomSheet.show(
                        title = getString(R.string.jaldezo_sdk_msg_general_error_title),
                        description = getString(R.string.jaldezo_sdk_msg_general_error),
                        buttonPrimaryLabel = getString(R.string.button_ok),
                        bottomSheetStyle = BottomSheetStyle.SINGLE,
                        onPrimaryButton = {
                            dialogPin.hide()
                        },
                        onDismissed = {
                            dialogPin.hide()
                        }
                    )
                }

                is ConfirmationState.SendOtpSuccess -> {
                    // Passes the OTP response along with the payments and promotions the view
                    // model returned, so showOtp can build the verification body from them.
                    val response = event.response
                    val payments = event.payments
                    val voucher = event.promotions
                    showOtp(
                        response,
                        voucher,
                        payments
                    )
                }
                is ConfirmationState.ErrorOtpGeneralError -> {
                    // Both actions pop back to scannerFragment and report failure, so an OTP send
                    // failure cannot be retried from this screen.
                    dialogBottomSheet.show(
                        illustration = R.drawable.jaldezo_sdk_ic_illustration_otp,
                        title = getString(R.string.jaldezo_sdk_otp_failed_title),
                        description = getString(R.string.jaldezo_sdk_otp_failed_description),
                        buttonPrimaryLabel = getString( R.string.retry),
                        bottomSheetStyle = BottomSheetStyle.SINGLE,
                        onPrimaryButton = {
                            findNavController().popBackStack(R.id.scannerFragment, false)
                            InternalJaldeZoQris.internalEventListener.onTransactionFailed()
                        },
                        onDismissed = {
                            findNavController().popBackStack(R.id.scannerFragment, false)
                            InternalJaldeZoQris.internalEventListener.onTransactionFailed()
                        }
                    )

                }

                else -> {}
            }
        }


        // Tenor loading results. Success is the only branch that enables the pay button, and the
        // two error branches use apDialog.
        collectLatestLifecycleFlow(viewModel.kredivoTenorViewState) {
            when (it) {
                is KredivoTenorState.TenorSuccess -> {
                    binding.clLoanDetail.visible()
                    // The adapter receives the list. Until the user picks an item,
                    // getSelectedTenor() may return null, which the callers turn into an empty
                    // tenor.
                    adapter.loadData(it.data)
                    binding.bottomBar.buttonPrimaryDisable = false
                }
                is KredivoTenorState.TenorFailed -> {
                    // A failed tenor request leaves this screen: both the button and dismiss pop
                    // one entry off the back stack.
                    apDialog.show(
                        title = "Permintaan Belum Dapat Diproses",
                        description = "Ada sedikit kendala, nih. Coba lagi nanti, ya.",
                        buttonPrimaryLabel = "Oke",
                        illustration = R.drawable.jaldezo_sdk_ic_illustration_error,
                        onPrimaryButton = {
                            findNavController().popBackStack()
                        },
                        onDismissed = {
                            findNavController().popBackStack()
                        }
                    )
                }
                is KredivoTenorState.TenorConnectionError -> {
                    // A connection error retries in place: old items are cleared first so the new
                    // load does not mix with them, then loadData requests the tenors again.
                    apDialog.show(
                        title = "Internet Terputus",
                        description = "Periksa koneksi internet kamu dan coba lagi.",
                        buttonPrimaryLabel = "Coba Lagi",
                        illustration = R.drawable.jaldezo_sdk_ic_connection_lost,
                        onPrimaryButton = {
                            adapter.resetData()
                            loadData()
                        },
                        onDismissed = {
                            adapter.resetData()
                            loadData()
                        }
                    )
                }

            }
        }
    }
}
