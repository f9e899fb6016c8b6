/*
 * Runs the confirmation step of a scanned QR payment. It fills a merchant header and an itemized
 * amount list, lets the user pick a personal or business funding source and a voucher, then starts
 * a PIN, OTP or paylater payment and opens the result screen. Requests go to ConfirmationVm, and
 * most screen changes happen in the six flows collected in initObserver.
 * applyCurrentTabButtonState reads the shared fields apBalance, totalAmount, the selected cards
 * and the tab flag to enable the pay button and the instant top-up menu. Returning from the
 * voucher list depends on the result listener, onResume and loadData running in that order, guided
 * by two boolean flags.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import android.os.Build
import android.util.Log
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.TransactionOptions
import com.jaldezo.qris.sdk.databinding.ConfirmationFragmentBinding
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.data.models.request.Payments
import com.jaldezo.qris.sdk.internal.data.models.request.PromotionCouponCode
import com.jaldezo.qris.sdk.internal.data.storages.Cache
import com.jaldezo.qris.sdk.internal.enums.BottomSheetStyle
import com.jaldezo.qris.sdk.internal.enums.ButtonStyle
import com.jaldezo.qris.sdk.internal.enums.CobrandFeatures
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum
import com.jaldezo.qris.sdk.internal.enums.ToastMode
import com.jaldezo.qris.sdk.internal.enums.ToastType
import com.jaldezo.qris.sdk.internal.enums.TransactionDetailEnum
import com.jaldezo.qris.sdk.internal.helpers.PriceFormatter
import com.jaldezo.qris.sdk.internal.helpers.collectLatestLifecycleFlow
import com.jaldezo.qris.sdk.internal.helpers.viewBinding
import com.jaldezo.qris.sdk.internal.shared.component.ApCard
import com.jaldezo.qris.sdk.internal.shared.component.ApToast
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DialogBottomSheet
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DlgContactCs
import com.jaldezo.qris.sdk.internal.shared.component.dialog.VoucherValidationBottomSheet
import com.jaldezo.qris.sdk.internal.shared.component.pin.PinDialog
import com.jaldezo.qris.sdk.internal.shared.component.popup.DlgInfoPopupFullScreen
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendRequestData
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendResponse
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.QrTransactionNewOtpRequest
import com.jaldezo.qris.sdk.internal.shared.usersdk.enums.OtpMechanism
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.component.ApOtp
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.ListenerSdkOtp
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.OtpArgs
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.OtpResendData
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.OtpVerifyData
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user.dto.Claim
import com.jaldezo.qris.sdk.internal.shared.util.JaldezoQrisSdk
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.PaymentMethodCardComponent
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.PaymentMethodComponent
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata.ConfirmationDetailViewData
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.ConfirmationState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.InstantTopUpState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.PaymentMethodState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.TransactionDetailHistoryState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.UIConfirmationState
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.VoucherValidationState
import kotlin.jvm.internal.Ref
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.DialogPopUpViewData

/**
 * Implements ApOtp.CallbackOtp, so the ApOtp built in initComponent can call isAvailableOtp back.
 * It also implements PaymentMethodComponent.OnTabSelectedListener, registered on
 * binding.paymentMethod, so tab switches arrive at onTabSelected.
 */
internal class ConfirmationFragment : ApFragment(R.layout.confirmation_fragment), ApOtp.CallbackOtp, PaymentMethodComponent.OnTabSelectedListener {
    internal val binding by viewBinding(ConfirmationFragmentBinding::bind)
    /**
     * Tab positions that onTabSelected compares with the index reported by the payment method
     * component: 0 is the personal tab and 1 is the business tab.
     */
    internal var TAB_PERSONAL_INDEX: Int = 0
    internal val TAB_BUSINESS_INDEX: Int = 1
    /**
     * An instant top-up limit error offers the upgrade-tier button only when maximumAmount equals
     * this value exactly. The test is a plain Double equality, so 2,000,000.0 matches and
     * 1,999,999.99 does not.
     */
    private val CLASSIC_TIER_LIMIT = 2_000_000.0
    /**
     * Makes sure each reset leads to only one fetch of the payment method list or the balance,
     * which happens on the next CalculatedTotalAmount. Swipe refresh, onResume and
     * handleVoucherSelection(forceRefresh = true) set it back to false.
     */
    internal var paymentMethodsLoaded = false
    internal val args: ConfirmationFragmentArgs by navArgs()
    /**
     * These dialogs are created lazily because requireContext only works once the fragment is
     * attached. Each instance is then reused every time that dialog is shown.
     */
    private val dialogBottomSheet by lazy {
        DialogBottomSheet(requireContext())
    }
    private val voucherValidationBottomSheet by lazy {
        VoucherValidationBottomSheet(requireContext())
    }
    private val dialogPopupFullScreen by lazy {
        DlgInfoPopupFullScreen(requireContext())
    }
    internal val dialogPin by lazy {
        PinDialog(requireContext())
    }
    internal val viewModel: ConfirmationVm by viewModels(factoryProducer = ConfirmationVmFactoryProducer)
    /**
     * The shared Cache holds the selected payment method code and the business fund identifier.
     * The field initializers below read it, restoreTabSelectionCache writes it, and onDestroy
     * resets it.
     */
    private val cache: Cache = Container.commonContainer.cache

    /**
     * The personal and business selections are kept apart, so switching tabs keeps both. The pay
     * button uses the personal card's category, while the business branch only checks that a
     * business card exists.
     */
    internal var selectedPaymentMethodApCard: PaymentMethodCardComponent? = null
    internal var selectedPaymentMethodApCardBisnis: PaymentMethodCardComponent? = null
    /**
     * The applied voucher. The fragment result listener sets it, and the total calculation, the
     * paylater amount, the OTP send and the discount row all read it.
     */
    internal var selectedVoucher: ApplyVoucherViewData? = null

    /**
     * A fixed set of five rows; rows are never added or removed. insertDetailData changes their
     * value, title and visibility in place. Every reloadData passes the rows whose isShown is
     * true, and filter keeps their order, so this list sets the order on screen.
     */
    private val detailData = listOf(
        ConfirmationDetailViewData(
            type = TransactionDetailEnum.TRANSACTIONAMOUNT,
            title = TransactionDetailEnum.TRANSACTIONAMOUNT.value,
            value = 0.0,
            isShown = false,
        ),
        ConfirmationDetailViewData(
            type = TransactionDetailEnum.TIP,
            title = TransactionDetailEnum.TIP.value,
            value = 0.0,
            isShown = false,
        ),
        ConfirmationDetailViewData(
            type = TransactionDetailEnum.ADMIN_FEE,
            title = TransactionDetailEnum.ADMIN_FEE.value,
            value = 0.0,
            isShown = false,
        ),
        ConfirmationDetailViewData(
            type = TransactionDetailEnum.DISCOUNT,
            title = TransactionDetailEnum.DISCOUNT.value,
            value = 0.0,
            isShown = false,
        ),
        ConfirmationDetailViewData(
            type = TransactionDetailEnum.TOTALAMOUNT,
            title = TransactionDetailEnum.TOTALAMOUNT.value,
            value = 0.0,
            isShown = false,
        ),
    )
    /**
     * Assigned in initComponent. TransactionNeedOTP uses it to start the OTP attempt.
     */
    private lateinit var apOtp: ApOtp
    /**
     * The latest known balance, set by the balance states and by the balanceAmount argument of
     * paymentMethodChangeListener. applyCurrentTabButtonState compares it with totalAmount.
     */
    private var apBalance = 0.0
    /**
     * Starts as the transaction amount from the nav args in initComponent. Each
     * CalculatedTotalAmount replaces it with the computed total, including tip, admin fee and
     * discount.
     */
    private var totalAmount = 0.0
    private val detailAdapter by lazy {
        ConfirmationDetailAdapter(requireContext())
    }
    /**
     * Read from the shared cache when the fragment is constructed. initComponent forces BALANCE
     * when no fund inquiry id is present, and card selection events change it later.
     */
    internal var selectedPaymentMethod: PaymentMethodEnum = cache.getSelectedPaymentMethodCode()
    /**
     * Assigned only when TransactionNeedOTP is collected. sendOtp and showOtp read it, so neither
     * may run before that state arrives, or the lateinit access throws.
     */
    private lateinit var requestResend: OtpResendData<OtpResendRequestData>
    /**
     * The last personal method code and the last business fund identifier.
     * restoreTabSelectionCache writes them back to the cache when the user returns to that tab.
     */
    internal var lastPersonalSelectionCode: PaymentMethodEnum = cache.getSelectedPaymentMethodCode()
    private var lastBusinessSelectionFundIdentifier: String? = cache.getSelectedPaymentMethodFundIdentifier()
    /**
     * Every tab-dependent choice reads this flag: the pay method, the button state and voucher
     * validation. It starts on the personal tab.
     */
    private var isPersonalTabSelected = true
    private var previousTabIndex = TAB_PERSONAL_INDEX
    /**
     * Set when the voucher list is opened and cleared when a result arrives or onResume handles
     * the return. While it is set, loadData skips its own recalculation.
     */
    private var waitingForVoucherResult = false
    /**
     * Set by the fragment result listener so that the loadData run from the next onResume stops
     * early instead of recalculating a second time.
     */
    private var voucherResultHandledByListener = false
    /**
     * Read once when the fragment is constructed. A later change to the feature visibility does
     * not affect this instance.
     */
    private val instantTopUpAvailability = CobrandFeatures.INSTANT_TOP_UP.getVisibility()
    private val linkingAccountName = InternalJaldeZoQris.configuration.linkingAccountName

    /**
     * The top-up amount is computed when the menu is clicked, from the current totalAmount and
     * apBalance, so it follows any voucher change made before the click. Confirming the sheet
     * passes that same amount to initiateInstantTopUp.
     */
    private val instantTopUpClickListener by lazy {
        View.OnClickListener {
            val topUpAmount = viewModel.calculateTopUpAmount(totalAmount, apBalance)
            dialogBottomSheet.show(
                title = getString(R.string.bjj_instant_top_up_bottom_sheet_title),
                description = getString(
                    R.string.bjj_instant_top_up_bottom_sheet_desc,
                    PriceFormatter.formatIdr(topUpAmount),
                    linkingAccountName,
                ),
                buttonPrimaryLabel = getString(R.string.bjj_instant_top_up_top_up_now),
                bottomSheetStyle = BottomSheetStyle.SINGLE,
                onPrimaryButton = {
                    viewModel.initiateInstantTopUp(topUpAmount)
                },
            )
        }
    }

    /**
     * Sets the listener and shows the menu only when the feature is available. If it is not, the
     * menu keeps whatever visibility it already had.
     */
    private fun activateInstantTopUpMenu() {
        if (instantTopUpAvailability) {
            binding.instantTopUpFl.setOnClickListener(instantTopUpClickListener)
            binding.instantTopUpFl.visibility = View.VISIBLE
        }
    }

    internal fun deactivateInstantTopUpMenu() {
        binding.instantTopUpFl.visibility = View.GONE
    }

    /**
     * Each header field falls back to the QR merchant on its own. A beneficiary with a name but a
     * null city therefore shows its own name next to the merchant's city.
     */
    private fun refreshHeader() {
        val mCard = args.confirmationNavArgs.beneficiary
        val mMerchant = args.confirmationNavArgs.qrMerchant
        binding.header.setContent(
            merchantName = mCard?.beneficiaryName ?: mMerchant.merchantName,
            merchantCity = mCard?.beneficiaryCity ?: mMerchant.merchantCity,
            postalCode = mCard?.postalCode ?: mMerchant.postalCode,
            countryCode = mCard?.countryCode ?: mMerchant.countryCode,
            acquirerName = mCard?.acquirerName ?: mMerchant.acquirerName,
            mPan = mCard?.customerPan ?: mMerchant.mpan,
        )
    }

    /**
     * Sets up the view once. It seeds totalAmount, sets the pay label, attaches the detail
     * adapter, chooses the payment UI and registers the voucher result listener.
     */
    override fun initComponent() {
        super.initComponent()

        totalAmount = args.confirmationNavArgs.transactionAmount
        binding.bottomBar.btnSingleAndDetailLabel = "Bayar"
        binding.compVoucher.setupApplyVoucherComponent()
        binding.detailRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = detailAdapter
        }
        // A non-zero fund inquiry id shows the selectable method list. Zero shows only the balance
        // card and fixes the method to BALANCE.
        if (args.confirmationNavArgs.fundInquiriesPaymentMethodId != 0) {
            binding.paymentMethod.visibility = View.VISIBLE
            binding.balancePaymentMethod.visibility = View.GONE
        } else {
            binding.paymentMethod.visibility = View.GONE
            binding.balancePaymentMethod.visibility = View.VISIBLE
            selectedPaymentMethod = PaymentMethodEnum.BALANCE
        }

        // Passing this fragment as callbackOtp is what routes ApOtp's callback to isAvailableOtp.
        apOtp = ApOtp(requireContext(), fragment = this, callbackOtp = this)
        binding.toolbar.setToolbarForCobrand()
        // For the MPM_TRANSFER feature the toolbar and detail titles use transfer wording. Every
        // other feature keeps the layout's default titles.
        if (args.confirmationNavArgs.qrFeature == "MPM_TRANSFER") {
            binding.toolbar.title = getString(R.string.jaldezo_sdk_mpm_transfer_title)
            binding.titleDetail.text = getString(R.string.jaldezo_sdk_mpm_transfer_detail_title)
        }
        JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Confirmation Opened")
        // A top-up state passed in through the nav args is handed to the view model once, at
        // setup.
        args.instantTopUpState?.let { viewModel.handleResultInstantTopUp(it) }
        binding.paymentMethod.setOnTabSelectedListener(this)
        registerVoucherResultListener()
    }

    private fun registerVoucherResultListener() {
        // Fires when the voucher list sets a result under this key. androidx delivers results only
        // once this fragment is at least STARTED, which is before onResume, so the flags below are
        // set before loadData runs.
        setFragmentResultListener("voucherBundleKey") { _, bundle ->
            val voucher = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("appliedVoucher", ApplyVoucherViewData::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<ApplyVoucherViewData>("appliedVoucher")
            }
            waitingForVoucherResult = false
            voucherResultHandledByListener = true
            selectedVoucher = voucher
            // forceRefresh also resets paymentMethodsLoaded, so the new total fetches the payment
            // methods again.
            handleVoucherSelection(forceRefresh = true)
        }
    }

    override fun initEventListener() {
        super.initEventListener()
        binding.toolbar.onBackButtonClick {
            findNavController().popBackStack()
        }
        // The spinner is stopped right away rather than when the data arrives. Clearing
        // paymentMethodsLoaded first makes the next CalculatedTotalAmount fetch the methods again.
        binding.swipeRefresh.setOnRefreshListener {
            paymentMethodsLoaded = false
            loadData()
            binding.swipeRefresh.isRefreshing = false
        }

        binding.balancePaymentMethod.onTopUpPressedListener {
            val action = ConfirmationFragmentDirections.actionConfirmationToTopUp()
            navigate(action)
        }
        binding.compVoucher.onClick {
            // Set before navigating so that the onResume after returning knows a voucher pick was
            // in progress.
            waitingForVoucherResult = true
            val action = ConfirmationFragmentDirections.actionToApplyVoucherListFragment(
                selectedVoucher = selectedVoucher,
                selectedPaymentMethod = selectedPaymentMethod.name,
                mpan = args.confirmationNavArgs.qrMerchant.mpan,
                totalPrice = args.confirmationNavArgs.transactionAmount.toInt()
            )
            findNavController().navigate(action)
        }
        binding.bottomBar.onClickBtnSingleAndDetail {
            // Nothing happens if the tip check against the current balance fails, and the click is
            // then not tracked either.
            if (!viewModel.validateTipAmount(args.confirmationNavArgs.tipAmount, apBalance)) return@onClickBtnSingleAndDetail

            val selectedCard = selectedPaymentMethodApCard
            // The first matching branch wins. On the business tab the method is always
            // BUSINESS_ACCOUNT. With no personal card and PAYLATER in the cache it is PAYLATER;
            // with no card at all, BALANCE. Otherwise it is the card's category, or BALANCE when
            // the category is null.
            val selectedMethodEnum = when {
                !isPersonalTabSelected -> PaymentMethodEnum.BUSINESS_ACCOUNT
                selectedCard == null && cache.getSelectedPaymentMethodCode() == PaymentMethodEnum.PAYLATER ->
                    PaymentMethodEnum.PAYLATER
                selectedCard == null -> PaymentMethodEnum.BALANCE
                else -> PaymentMethodEnum.valueOf(selectedCard.category ?: "BALANCE")
            }
            selectedMethodEnum.let {
                when (it) {
                    PaymentMethodEnum.BALANCE -> {
                        binding.bottomBar.btnSingleAndDetailDisable = false
                        // The entered PIN goes to a PinConfirmWithVoucher built from this fragment
                        // and the resolved method. The loading spinner is shown first so the
                        // dialog stays busy until a confirmation state arrives.
                        dialogPin.show(
                            primaryClick = {
                                dialogPin.showProgressLoading()
                                PinConfirmWithVoucher(this@ConfirmationFragment, selectedMethodEnum)(it)
                            },
                            dismissClick = {
                                dialogPin.resetPin()
                                dialogPin.hide()
                            },
                        )
                    }

                    PaymentMethodEnum.PAYLATER -> {
                        binding.bottomBar.btnSingleAndDetailDisable = false
                        val redirectToKredivo = ConfirmationFragmentDirections.actionConfirmationFragmentToKredivoFragment(
                            partnerCode = "KREDIVO",
                            amount = (args.confirmationNavArgs.transactionAmount.toLong() - (selectedVoucher?.redemptionValue?.toLong() ?: 0L)),
                            itemName = args.confirmationNavArgs.beneficiary?.beneficiaryName?: args.confirmationNavArgs.qrMerchant.merchantName,
                            itemCode = args.confirmationNavArgs.qrMerchant.mpan,
                            tenorConfirmationNavArgs = args.confirmationNavArgs.copy(
                                tipAmount = args.confirmationNavArgs.tipAmount,
                                transactionAmount = args.confirmationNavArgs.transactionAmount,
                                transactionToken = args.confirmationNavArgs.transactionToken,
                                selectedVoucher = selectedVoucher,
                            ),
                        )
                        findNavController().navigate(redirectToKredivo)
                    }

                    PaymentMethodEnum.BUSINESS_ACCOUNT -> {
                        // With no business card selected, the button is disabled and the click
                        // ends here, so no PIN dialog opens and the click is not tracked.
                        if (selectedPaymentMethodApCardBisnis == null) {
                            binding.bottomBar.btnSingleAndDetailDisable = true
                            return@onClickBtnSingleAndDetail
                        }
                        binding.bottomBar.btnSingleAndDetailDisable = false
                        dialogPin.show(
                            primaryClick = { pin ->
                                dialogPin.showProgressLoading()
                                PinConfirmBisnis(this@ConfirmationFragment, selectedMethodEnum)(pin)
                            },
                            dismissClick = {
                                dialogPin.resetPin()
                                dialogPin.hide()
                            },
                        )
                    }

                    else -> {}
                }
            }
            // Reached for every branch of the when, including methods that do nothing, unless an
            // earlier return was taken.
            JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Confirmation Pay Clicked")
        }
        binding.paymentMethod.onButtonStateChanged { isEnable, apCard ->
            val isNonBalanceCard = apCard?.value != "BALANCE" && apCard != null
            // While business cards are loading, the button stays disabled and no state is applied,
            // so a half-loaded list cannot be paid against.
            if (!isPersonalTabSelected && binding.paymentMethod.areBusinessCardsLoading()) {
                binding.bottomBar.btnSingleAndDetailDisable = true
                return@onButtonStateChanged
            }
            applyCurrentTabButtonState(if (isNonBalanceCard) isEnable else null, apCard)
        }
        binding.paymentMethod.paymentMethodChangeListener {
                selectedPaymentMethodCard,
                previousPaymentMethodCard,
                isEnable,
                isInitialLoad,
                balanceAmount,
            ->
            balanceAmount?.let { apBalance = it }

            // A card with a blank value leaves every selection field unchanged, but the button
            // state and voucher validation below still run.
            if (!selectedPaymentMethodCard.value.isNullOrBlank()) {
                val card = selectedPaymentMethodCard as? PaymentMethodCardComponent
                if (card?.category == "BUSINESS_ACCOUNT") {
                    selectedPaymentMethodApCardBisnis = card
                    selectedPaymentMethod = PaymentMethodEnum.BUSINESS_ACCOUNT
                } else {
                    if (card != null) {
                        selectedPaymentMethodApCard = card
                    }
                    // valueOf uses the card's value string as an enum name, and a value that is
                    // not a PaymentMethodEnum constant throws IllegalArgumentException.
                    selectedPaymentMethod = PaymentMethodEnum.valueOf(selectedPaymentMethodCard.value!!)
                }
                card?.let { rememberSelectedCardForTab(it) }
            }

            // For BALANCE the component's isEnable is ignored, and applyCurrentTabButtonState
            // falls back to comparing apBalance with totalAmount.
            val isBalanceMethod = selectedPaymentMethodCard.value == "BALANCE"
            applyCurrentTabButtonState(
                if (isBalanceMethod) null else isEnable,
                selectedPaymentMethodCard,
            )

            // When a business card is chosen on the business tab, the last personal card is passed
            // as the previous card, or the business card itself when there is none. That way the
            // voucher is checked against the personal selection rather than another business card.
            if (!isPersonalTabSelected && selectedPaymentMethodCard.value == "BUSINESS_ACCOUNT") {
                viewModel.validateSelectedVoucher(
                    isInitialLoad,
                    selectedPaymentMethodCard,
                    selectedPaymentMethodApCard ?: selectedPaymentMethodCard,
                    selectedVoucher,
                )
                return@paymentMethodChangeListener
            }

            viewModel.validateSelectedVoucher(
                isInitialLoad,
                selectedPaymentMethodCard,
                previousPaymentMethodCard,
                selectedVoucher,
            )
        }
    }

    override fun initObserver() {
        super.initObserver()
        // All three transaction outcomes notify the host listener and open the same result screen.
        // Only the reference number, the amount source and the tracked event differ.
        collectLatestLifecycleFlow(viewModel.transactionDetailViewState) { state ->
            when (state) {
                is TransactionDetailHistoryState.SuccessTransaction -> {
                    Log.d("SuccessTransaction", "SuccessTransaction $state")
                    InternalJaldeZoQris.internalEventListener.onCompleteTransactionHistory(state.transactionHistoryResult)
                    val action = ConfirmationFragmentDirections.actionConfirmationFragmentToTransactionResultFragment(
                        transactionId = state.transactionId,
                        status = state.status,
                        merchantName = args.confirmationNavArgs.beneficiary?.beneficiaryName ?: args.confirmationNavArgs.qrMerchant.merchantName,
                        amount = state.transactionHistoryResult.amount,
                        createdAt = state.dateTime,
                        transactionHistoryResult = state.transactionHistoryResult,
                        qrType = args.confirmationNavArgs.qrFeature ?: "MPM",
                        paymentMethod = getString(
                            if (state.paymentMethods.any { it.type == "BUSINESS_ACCOUNT" }) {
                                R.string.transaction_result_method_business_account
                            } else {
                                R.string.transaction_result_method_ap
                            },
                        ),
                        discount = state.transactionHistoryResult.discount,
                        totalAmount = state.transactionHistoryResult.totalAmount,
                        referenceNumber = state.transactionHistoryResult.transactionNumber,
                        adminFee = args.confirmationNavArgs.adminFee.toString(),
                    )
                    findNavController().navigate(action)
                    JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Notification Opened")
                }

                is TransactionDetailHistoryState.PendingTransaction -> {
                    Log.d("PendingTransaction", "PendingTransaction $state")
                    val data = state
                    InternalJaldeZoQris.internalEventListener.onCompleteTransactionHistory(state.transactionHistoryResult)
                    // A pending transaction has no final reference number yet, so null is passed.
                    val action = ConfirmationFragmentDirections.actionConfirmationFragmentToTransactionResultFragment(
                        transactionId = data.transactionId,
                        status = data.status,
                        merchantName = args.confirmationNavArgs.beneficiary?.beneficiaryName ?: args.confirmationNavArgs.qrMerchant.merchantName,
                        amount = data.transactionHistoryResult.amount,
                        createdAt = data.dateTime,
                        transactionHistoryResult = data.transactionHistoryResult,
                        qrType = args.confirmationNavArgs.qrFeature ?: "MPM",
                        paymentMethod = getString(
                            if (data.paymentMethods.any { it.type == "BUSINESS_ACCOUNT" }) {
                                R.string.transaction_result_method_business_account
                            } else {
                                R.string.transaction_result_method_ap
                            },
                        ),
                        discount = data.transactionHistoryResult.discount,
                        totalAmount = data.transactionHistoryResult.totalAmount,
                        referenceNumber = null,
                        adminFee = args.confirmationNavArgs.adminFee.toString(),
                    )
                    findNavController().navigate(action)
                    JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Notification Processing Opened")
                }

                is TransactionDetailHistoryState.FailedTransaction -> {
                    val data = state
                    dialogPin.resetPin()
                    dialogPin.hide()
                    InternalJaldeZoQris.internalEventListener.onCompleteTransactionHistory(state.transactionHistoryResult)
                    // A failed transaction takes its amount from the state itself rather than from
                    // the history result, and it also closes the PIN dialog before navigating.
                    val action = ConfirmationFragmentDirections.actionConfirmationFragmentToTransactionResultFragment(
                        transactionId = data.transactionId,
                        status = data.status,
                        merchantName = args.confirmationNavArgs.beneficiary?.beneficiaryName ?: args.confirmationNavArgs.qrMerchant.merchantName,
                        amount = data.amount,
                        createdAt = data.dateTime,
                        transactionHistoryResult = data.transactionHistoryResult!!,
                        qrType = args.confirmationNavArgs.qrFeature ?: "MPM",
                        paymentMethod = getString(
                            if (data.paymentMethods.any { it.type == "BUSINESS_ACCOUNT" }) {
                                R.string.transaction_result_method_business_account
                            } else {
                                R.string.transaction_result_method_ap
                            },
                        ),
                        discount = data.transactionHistoryResult.discount,
                        totalAmount = data.transactionHistoryResult.totalAmount,
                        referenceNumber = null,
                        adminFee = args.confirmationNavArgs.adminFee.toString(),
                    )
                    findNavController().navigate(action)
                    JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Notification Failed Opened")
                }

                is TransactionDetailHistoryState.TransactionTokenExpired -> {
                    // Retry asks for the transaction detail again with the same token. Dismissing
                    // the sheet finishes the activity and reports the expiry to the host.
                    dialogPin.resetPin()
                    dialogPin.hide()
                    dialogBottomSheet.show(
                        illustration = R.drawable.ic_time_waiting,
                        title = "Sesi Berakhir",
                        description = "Transaksi memakan waktu terlalu lama dan telah kedaluwarsa. Silakan ulangi kembali.",
                        buttonPrimaryLabel = getString(R.string.retry),
                        bottomSheetStyle = BottomSheetStyle.SINGLE,
                        onPrimaryButton = {
                            viewModel.getTransactionDetail(args.confirmationNavArgs.transactionToken)
                        },
                        onDismissed = {
                            requireActivity().finish()
                            InternalJaldeZoQris.internalEventListener.onTransactionExpired()
                        },
                    )
                }
                else -> {}
            }
        }
        collectLatestLifecycleFlow(viewModel.confirmationSharedFlow) { state ->
            when (state) {
                // success
                is ConfirmationState.QrisTransactionSuccess -> {
                    // pin dialog control
                    dialogPin.resetPin()
                    dialogPin.hide()
                    // Success and failure both ask for the transaction detail instead of
                    // navigating here. The result screen is then chosen by the
                    // transactionDetailViewState collector above.
                    viewModel.getTransactionDetail(args.confirmationNavArgs.transactionToken)
                }

                is ConfirmationState.QrisTransactionFailed -> {
                    // pin dialog control
                    dialogPin.resetPin()
                    dialogPin.hide()
                    viewModel.getTransactionDetail(args.confirmationNavArgs.transactionToken)
                }

                // need otp
                is ConfirmationState.TransactionNeedOTP -> {
                    dialogPin.resetPin()
                    dialogPin.hide()
                    // requestResend is stored before the OTP attempt starts, because
                    // isAvailableOtp and then sendOtp read it when ApOtp calls back.
                    requestResend = OtpResendData(
                        data = OtpResendRequestData(
                            phoneNumber = state.phoneNumber,
                            claim = Claim.QRIS_TRANSACTION,
                        ),
                    )
                    apOtp.getOtpAttempt(state.phoneNumber)
                }

                is ConfirmationState.ErrorPinNotMatch -> {
                    // pin dialog control
                    dialogPin.showError(state.message)
                    // The PIN dialog stays open with the error message so the user can type again.
                    // It is not hidden.
                    dialogPin.resetPin()
                }

                is ConfirmationState.ErrorPinTemporaryLock -> {
                    // pin dialog control
                    dialogPin.resetPin()
                    // For both lock states, either the button or dismissal finishes the activity.
                    // Only the button also notifies the host.
                    dialogBottomSheet.show(
                        illustration = R.drawable.jaldezo_sdk_pin,
                        title = getString(R.string.jaldezo_sdk_sorry),
                        description = state.message,
                        buttonPrimaryLabel = getString(R.string.jaldezo_sdk_back_to_home),
                        bottomSheetStyle = BottomSheetStyle.SINGLE,
                        onPrimaryButton = {
                            InternalJaldeZoQris.internalEventListener.onPinTemporaryBlocked()
                            requireActivity().finish()
                        },
                        onDismissed = {
                            requireActivity().finish()
                        },
                    )
                }

                is ConfirmationState.ErrorPinPermanentLock -> {
                    // pin dialog control
                    dialogPin.resetPin()
                    dialogBottomSheet.show(
                        illustration = R.drawable.jaldezo_sdk_pin,
                        title = getString(R.string.jaldezo_sdk_sorry),
                        description = getString(R.string.jaldezo_sdk_input_limit_pin_exceeded),
                        buttonPrimaryLabel = getString(R.string.jaldezo_sdk_back_to_home),
                        bottomSheetStyle = BottomSheetStyle.SINGLE,
                        onPrimaryButton = {
                            InternalJaldeZoQris.internalEventListener.onPinPermanentBlocked()
                            requireActivity().finish()
                        },
                        onDismissed = {
                            requireActivity().finish()
                        },
                    )
                }

                is ConfirmationState.ErrorOtpLock -> {
                    // pin dialog control
                    dialogPin.resetPin()
                    dialogBottomSheet.show(
                        title = getString(R.string.jaldezo_sdk_error_callback_otp_title),
                        description = getString(R.string.error_otp_temporary_lock),
                        buttonPrimaryLabel = getString(R.string.jaldezo_sdk_back_to_home),
                        bottomSheetStyle = BottomSheetStyle.SINGLE,
                        onPrimaryButton = {
                            InternalJaldeZoQris.internalEventListener.onOTPTemporaryBlocked()
                            requireActivity().finish()
                        },
                        onDismissed = {
                            requireActivity().finish()
                        },
                    )
                }

                is ConfirmationState.ErrorConfirmation -> {
                    // pin dialog control
                    dialogPin.resetPin()
                    // The OK button reports insufficient balance to the host. Dismissing the sheet
                    // does nothing else.
                    dialogBottomSheet.show(
                        title = getString(R.string.jaldezo_sdk_msg_general_error_title),
                        description = getString(R.string.jaldezo_sdk_msg_general_error),
                        buttonPrimaryLabel = getString(R.string.button_ok),
                        bottomSheetStyle = BottomSheetStyle.SINGLE,
                        onPrimaryButton = {
                            InternalJaldeZoQris.internalEventListener.onInsufficientBalance()
                        },
                        onDismissed = {
                        },
                    )
                }

                is ConfirmationState.ErrorBillHasBeenExpired -> {
                    // pin dialog control
                    dialogPin.resetPin()
                    val data = DialogPopUpViewData(
                        title = getString(R.string.jaldezo_sdk_expired_qris_title),
                        desc = getString(R.string.jaldezo_sdk_expired_qris_description),
                        image = R.drawable.jaldezo_sdk_ic_illustration_error,
                        isTrxExpiredOrPaid = true,
                        transactionArgs = args.confirmationNavArgs,
                    )
                    // Retry pops the back stack up to and including this fragment, so the user
                    // returns to the screen before confirmation.
                    dialogPopupFullScreen.show(
                        data = data,
                        primaryButton = getString(R.string.retry),
                        secondaryButton = getString(R.string.jaldezo_sdk_back_to_home),
                        onPrimaryClick = {
                            dialogPopupFullScreen.hide()
                            findNavController().popBackStack(R.id.confirmationFragment, true)
                        },
                        onSecondaryClick = {
                            dialogPopupFullScreen.hide()
                            requireActivity().finish()
                        },
                    )
                }

                is ConfirmationState.ErrorBillHasBeenPaid -> {
                    // pin dialog control
                    dialogPin.resetPin()
                    val data = DialogPopUpViewData(
                        title = getString(R.string.jaldezo_sdk_paid_qris_title),
                        desc = getString(R.string.jaldezo_sdk_paid_qris_description),
                        image = R.drawable.jaldezo_sdk_ic_illustration_error,
                        isTrxExpiredOrPaid = true,
                        transactionArgs = args.confirmationNavArgs,
                    )
                    // The same dialog as the expired case, but with the buttons swapped: here the
                    // primary button finishes the activity and the secondary one pops back.
                    dialogPopupFullScreen.show(
                        data = data,
                        primaryButton = getString(R.string.jaldezo_sdk_back_to_home),
                        secondaryButton = getString(R.string.retry),
                        onPrimaryClick = {
                            dialogPopupFullScreen.hide()
                            requireActivity().finish()
                        },
                        onSecondaryClick = {
                            dialogPopupFullScreen.hide()
                            findNavController().popBackStack(R.id.confirmationFragment, true)
                        },
                    )
                }

                is ConfirmationState.ErrorSeverityHigh -> {
                    // pin dialog control
                    dialogPin.resetPin()
                    // Both buttons report a forbidden transaction to the host. Only the secondary
                    // button and dismissal finish the activity.
                    dialogBottomSheet.show(
                        illustration = R.drawable.jaldezo_sdk_ic_forbidden_foreground,
                        title = getString(R.string.user_fraud_error_title),
                        description = getString(R.string.user_fraud_error_message),
                        bottomSheetStyle = BottomSheetStyle.VERTICAL,
                        buttonPrimaryLabel = getString(R.string.button_bantuan),
                        onPrimaryButton = {
                            InternalJaldeZoQris.internalEventListener.onTransactionForbidden()
                        },
                        buttonSecondaryLabel = getString(R.string.button_keluar_aplikasi),
                        onSecondaryButton = {
                            InternalJaldeZoQris.internalEventListener.onTransactionForbidden()
                            requireActivity().finish()
                        },
                        onDismissed = {
                            requireActivity().finish()
                        },
                    )
                }

                is ConfirmationState.SendOtpSuccess -> {
                    // The promotions and payments computed with the OTP send become the verify
                    // payload that showOtp builds.
                    showOtp(state.response, state.promotions, state.payments)
                }

                is ConfirmationState.ErrorOtpGeneralError -> {
                    dialogBottomSheet.show(
                        illustration = R.drawable.jaldezo_sdk_ic_illustration_otp,
                        title = getString(R.string.jaldezo_sdk_otp_failed_title),
                        description = getString(R.string.jaldezo_sdk_otp_failed_description),
                        buttonPrimaryLabel = getString(R.string.retry),
                        bottomSheetStyle = BottomSheetStyle.SINGLE,
                        onPrimaryButton = {
                            viewModel.requestBalance(totalAmount)
                        },
                        onDismissed = {
                        },
                    )
                }

                is ConfirmationState.InsufficientBalanceToPayTip -> {
                    dialogBottomSheet.show(
                        illustration = R.drawable.jaldezo_sdk_illustration_rejected,
                        title = state.message,
                        description = getString(R.string.jaldezo_sdk_tip_insufficient_balance_info),
                        bottomSheetStyle = BottomSheetStyle.SINGLE,
                        buttonPrimaryLabel = getString(R.string.edit_tip),
                        onPrimaryButton = {
                            findNavController().popBackStack()
                        },
                        onDismissed = {
                        },
                    )
                }

                else -> {}
            }
        }
        collectLatestLifecycleFlow(viewModel.paymentMethodSharedFlow) { state ->
            when (state) {
                is PaymentMethodState.BalanceSuccessSufficient -> {
                    JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Sufficient Balance")
                    // Both balance results store the amount before the button is recomputed, so
                    // applyCurrentTabButtonState compares the fresh balance with totalAmount.
                    apBalance = state.amount
                    binding.balancePaymentMethod.setValue(PriceFormatter.formatIdr(state.amount))
                    binding.balancePaymentMethod.setPaymentSelected(true)
                    binding.balancePaymentMethod.hideWarning()
                    binding.balancePaymentMethod.hideTopUpButton()
                    applyCurrentTabButtonState()
                }

                is PaymentMethodState.BalanceSuccessNotSufficient -> {
                    apBalance = state.amount
                    JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Insufficient Balance")
                    binding.balancePaymentMethod.setValue(PriceFormatter.formatIdr(state.amount))
                    binding.balancePaymentMethod.setPaymentSelected(false)
                    binding.balancePaymentMethod.showWarning("Saldo Tidak Cukup")
                    binding.balancePaymentMethod.showTopUpButton()
                    applyCurrentTabButtonState()
                }

                is PaymentMethodState.BalanceError -> {
                    // A balance error disables the pay button directly and does not call
                    // applyCurrentTabButtonState, so the instant top-up menu keeps its current
                    // state.
                    binding.balancePaymentMethod.setValue("Rp-")
                    binding.balancePaymentMethod.setPaymentSelected(false)
                    binding.balancePaymentMethod.showWarning(state.message)
                    binding.balancePaymentMethod.hideTopUpButton()
                    binding.bottomBar.btnSingleAndDetailDisable = true
                }

                else -> {}
            }
        }
        collectLatestLifecycleFlow(viewModel.uiConfirmationSharedFlow) { state ->
            when (state) {
                is UIConfirmationState.CalculatedTotalAmount -> {
                    // The only place a computed total is applied. It updates the bottom bar label
                    // and the total row, and with paymentMethodsLoaded clear it starts a single
                    // load of the methods.
                    totalAmount = state.amount
                    binding.bottomBar.bottomBarLeadingTitle = PriceFormatter.formatIdr(state.amount)
                    insertDetailData(TransactionDetailEnum.TOTALAMOUNT, state.amount, true)
                    detailAdapter.reloadData(detailData.filter { it.isShown })
                    if (!paymentMethodsLoaded) {
                        paymentMethodsLoaded = true
                        if (args.confirmationNavArgs.fundInquiriesPaymentMethodId != 0) {
                            // The method list is requested with the cached method code as its
                            // preselection and the new total. Without a fund inquiry id, only the
                            // balance is fetched.
                            binding.paymentMethod.getPaymentMethods(
                                cache.getSelectedPaymentMethodCode(),
                                state.amount,
                                args.confirmationNavArgs.fundInquiriesPaymentMethodId,
                            )
                        } else {
                            viewModel.requestBalance(state.amount)
                        }
                    }
                }

                is UIConfirmationState.TipValidationPercentage -> {
                    insertDetailData(
                        type = TransactionDetailEnum.TIP,
                        value = "${TransactionDetailEnum.TIP.value} (${args.confirmationNavArgs.tipPercentage}%)",
                        amount = args.confirmationNavArgs.tipAmount,
                        isShown = state.isShown,
                    )
                    detailAdapter.reloadData(detailData.filter { it.isShown })
                }

                is UIConfirmationState.TipValidationNominal -> {
                    insertDetailData(
                        type = TransactionDetailEnum.TIP,
                        amount = args.confirmationNavArgs.tipAmount,
                        isShown = state.isShown,
                    )
                    detailAdapter.reloadData(detailData.filter { it.isShown })
                }

                is UIConfirmationState.AdminFeeValidation -> {
                    insertDetailData(
                        type = TransactionDetailEnum.ADMIN_FEE,
                        amount = args.confirmationNavArgs.adminFee,
                        isShown = state.isShown,
                    )
                    detailAdapter.reloadData(detailData.filter { it.isShown })
                }

                is UIConfirmationState.DiscountValidation -> {
                    insertDetailData(
                        type = TransactionDetailEnum.DISCOUNT,
                        amount = -(selectedVoucher?.redemptionValue ?: 0.0),
                        isShown = state.isShown,
                    )
                    detailAdapter.reloadData(detailData.filter { it.isShown })
                }

                else -> {}
            }
        }
        collectLatestLifecycleFlow(viewModel.voucherSelectionFlow) { state ->
            when (state) {
                is VoucherValidationState.NoVoucherSelected -> {
                    handleVoucherSelectionStateChange(state.selectedCard)
                }

                is VoucherValidationState.VoucherSelected -> {
                    // One BooleanRef is passed to both the primary action and the dismiss handler,
                    // so they share one mutable flag across the two callbacks.
                    val shouldSkipRevertingTab = Ref.BooleanRef()
                    val revertToPersonalTab = RevertToPersonalTab(this, state)

                    voucherValidationBottomSheet.show(
                        illustration = R.drawable.ic_time_waiting,
                        title = getString(R.string.jaldezo_sdk_promo_will_reset),
                        description = getString(R.string.jaldezo_sdk_info_promo_will_reset),
                        buttonSecondaryLabel = getString(R.string.jaldezo_sdk_cancel),
                        buttonPrimaryLabel = getString(R.string.jaldezo_sdk_paylater_continue_text),
                        bottomSheetStyle = BottomSheetStyle.HORIZONTAL,
                        bottomBarBtnPrimaryStyle = ButtonStyle.FILLED,
                        onPrimaryButton = SwitchToBusinessTabWithoutVoucher(shouldSkipRevertingTab, state, this),
                        bottomBarBtnSecondaryStyle = ButtonStyle.OUTLINE,
                        onSecondaryButton = {
                            // Only handle voucher removal, don't revert tab
                            handleVoucherSelectionStateChange(state.selectedCard)
                        },
                        // Revert to the personal tab when the sheet is closed
                        onDismissed = RevertToPersonalTabUnlessHandled(shouldSkipRevertingTab, revertToPersonalTab),
                    )
                }

                else -> {}
            }
        }
        collectLatestLifecycleFlow(viewModel.instantTopUpSharedFlow) { state ->
            when (state) {
                is InstantTopUpState.ConfirmedResult -> {
                    // On success the menu is hidden and a toast shows the formatted top-up amount.
                    // Any other result shows the general top-up error dialog.
                    if (state.isSuccess) {
                        deactivateInstantTopUpMenu()
                        val toast = ApToast.make(
                            context = requireContext(),
                            view = view?.rootView,
                            duration = 3000,
                        )
                        toast.type = ToastType.SUCCESS
                        toast.mode = ToastMode.SINGLE_LINE
                        toast.toastDescription = getString(
                                R.string.bjj_instant_top_up_success,
                                PriceFormatter.formatIdr(state.amount ?: ""),
                            )
                        toast.show()
                    } else {
                        showInstantTopUpErrorDialog()
                    }
                }

                is InstantTopUpState.ConfirmedError -> {
                    // Only the two limit errors check the tier. Classic-tier users get a vertical
                    // sheet whose primary button asks the host to upgrade the tier for this
                    // transaction token.
                    val isClassicTier = args.confirmationNavArgs.maximumAmount == CLASSIC_TIER_LIMIT
                    // Error codes not listed below fall through to showInstantTopUpErrorDialog.
                    when (state.errorState) {
                        "BJJ-BALANCE-LIMIT-EXCEEDED" -> {
                            if (isClassicTier) {
                                dialogBottomSheet.show(
                                    illustration = R.drawable.jaldezo_sdk_ic_limit,
                                    title = getString(R.string.bjj_error_max_balance_title),
                                    description = getString(R.string.bjj_error_max_balance_classic_desc),
                                    buttonPrimaryLabel = getString(R.string.bjj_error_btn_upgrade_account),
                                    bottomSheetStyle = BottomSheetStyle.VERTICAL,
                                    onPrimaryButton = {
                                        InternalJaldeZoQris.internalEventListener.onTransactionOptionsSelected(
                                            TransactionOptions.UPGRADE_TIER,
                                            args.confirmationNavArgs.transactionToken,
                                        )
                                    },
                                    buttonSecondaryLabel = getString(R.string.button_ok),
                                )
                            } else {
                                dialogBottomSheet.show(
                                    illustration = R.drawable.jaldezo_sdk_ic_limit,
                                    title = getString(R.string.bjj_error_max_balance_title),
                                    description = getString(R.string.bjj_error_max_balance_desc),
                                    bottomSheetStyle = BottomSheetStyle.SINGLE,
                                    buttonPrimaryLabel = getString(R.string.button_ok),
                                )
                            }
                        }

                        "BJJ-TOPUP-INTERNAL-SERVER-ERROR" -> dialogBottomSheet.show(
                            illustration = R.drawable.jaldezo_sdk_ic_illustration_error,
                            title = getString(R.string.bjj_error_partner_title),
                            description = getString(R.string.bjj_error_partner_desc),
                            bottomSheetStyle = BottomSheetStyle.SINGLE,
                            buttonPrimaryLabel = getString(R.string.button_ok),
                        )

                        "BJJ-TOPUP-BALANCE-INSUFFICIENT" -> dialogBottomSheet.show(
                            illustration = R.drawable.jaldezo_sdk_ic_illustration_error,
                            title = getString(R.string.bjj_error_insufficient_source_title),
                            description = getString(R.string.bjj_error_insufficient_source_desc),
                            bottomSheetStyle = BottomSheetStyle.SINGLE,
                            buttonPrimaryLabel = getString(R.string.button_ok),
                        )

                        "BJJ-TOPUP-LIMIT-EXCEEDED" -> {
                            if (isClassicTier) {
                                dialogBottomSheet.show(
                                    illustration = R.drawable.jaldezo_sdk_ic_limit,
                                    title = getString(R.string.bjj_error_max_monthly_income_limit_title),
                                    description = getString(R.string.bjj_error_max_monthly_income_limit_classic_desc),
                                    buttonPrimaryLabel = getString(R.string.bjj_error_btn_upgrade_account),
                                    bottomSheetStyle = BottomSheetStyle.VERTICAL,
                                    onPrimaryButton = {
                                        InternalJaldeZoQris.internalEventListener.onTransactionOptionsSelected(
                                            TransactionOptions.UPGRADE_TIER,
                                            args.confirmationNavArgs.transactionToken,
                                        )
                                    },
                                    buttonSecondaryLabel = getString(R.string.button_ok),
                                )
                            } else {
                                dialogBottomSheet.show(
                                    illustration = R.drawable.jaldezo_sdk_ic_limit,
                                    title = getString(R.string.bjj_error_max_monthly_income_limit_title),
                                    description = getString(R.string.bjj_error_max_monthly_income_limit_desc),
                                    bottomSheetStyle = BottomSheetStyle.SINGLE,
                                    buttonPrimaryLabel = getString(R.string.button_ok),
                                )
                            }
                        }

                        else -> showInstantTopUpErrorDialog()
                    }
                }

                is InstantTopUpState.ConfirmingProcess -> navigate(
                    ConfirmationFragmentDirections
                        .actionConfirmationFragmentToCashInTopUpConfirmationWebViewFragment(
                            state.urlConfirmation,
                            state.initiateTopupId,
                            args.confirmationNavArgs,
                        ),
                )

                else -> {}
            }
        }
    }

    /**
     * Applies the current selectedVoucher to the discount row, the voucher component and the
     * total. The new total is applied only when a CalculatedTotalAmount state is collected.
     */
    private fun handleVoucherSelection(forceRefresh: Boolean) {
        val newVoucher = selectedVoucher
        viewModel.validateDiscount(newVoucher?.benefitType)
        binding.compVoucher.showSelectedVoucherInfo(newVoucher)
        // With forceRefresh off, the flag is left as it is. A caller that already reset it, such
        // as onResume, still gets a fresh load.
        if (forceRefresh) {
            paymentMethodsLoaded = false
        }
        // The inputs for the new total: transaction amount, tip and admin fee from the nav args,
        // plus the voucher's redemption value (0.0 without a voucher) and its benefit type.
        viewModel.calculateTotalAmount(
            args.confirmationNavArgs.transactionAmount,
            args.confirmationNavArgs.tipAmount,
            args.confirmationNavArgs.adminFee,
            selectedVoucher?.redemptionValue ?: 0.0,
            selectedVoucher?.benefitType,
        )
        refreshHeader()
    }

    /**
     * Applies the card chosen after voucher validation and updates the tip alert
     */
    internal fun handleVoucherSelectionStateChange(selectedCard: ApCard) {
        // A blank value leaves everything unchanged, including the tip alert.
        if (selectedCard.value.isNullOrBlank()) return

        // Update payment method state
        selectedPaymentMethod = PaymentMethodEnum.valueOf(selectedCard.value!!)

        // Handle business or personal card tracking
        val card = selectedCard as? PaymentMethodCardComponent
        // A card is recorded only if it has a title. Routing by category sends a business card to
        // the business field and any other card to the personal field.
        if (card != null && !card.cardTitle.isNullOrBlank()) {
            if (card.category != "BUSINESS_ACCOUNT") {
                selectedPaymentMethodApCard = card
                rememberSelectedCardForTab(card)
            } else {
                selectedPaymentMethodApCardBisnis = card
                rememberSelectedCardForTab(card)
            }
        }

        // Tip alert is shown for non-balance methods when a tip is set
        binding.alertInfoTip.visibility = if (selectedPaymentMethod != PaymentMethodEnum.BALANCE &&
            args.confirmationNavArgs.tipAmount > 0
        ) {
            // For example, a tip of 5,000 with a non-balance method shows the alert, and a zero
            // tip hides it for every method.
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Updates the first row of this type in detailData; a type that is not in the list is ignored.
     * A null amount or title keeps the old value.
     */
    fun insertDetailData(type: TransactionDetailEnum, value: String?, amount: Double?, isShown: Boolean) {
        detailData.find { it.type == type }?.let {
            it.isShown = isShown
            amount?.let { d -> it.value = d }
            value?.let { title -> it.title = title }
        }
    }

    /**
     * The same as the overload above, but the title is never changed.
     */
    fun insertDetailData(type: TransactionDetailEnum, amount: Double?, isShown: Boolean) {
        detailData.find { it.type == type }?.let {
            it.isShown = isShown
            amount?.let { d -> it.value = d }
        }
    }

    private fun sendOtp(mechanism: OtpMechanism) {
        // Sets the mechanism on the shared requestResend data object. That same object goes into
        // OtpArgs in showOtp, so the OTP screen sees the mechanism chosen here.
        requestResend.data.mechanism = mechanism
        viewModel.sendOtp(
            requestResend.data,
            selectedVoucher,
            args.confirmationNavArgs.transactionAmount,
            args.confirmationNavArgs.tipAmount,
            args.confirmationNavArgs.adminFee,
        )
    }

    internal fun showGeneralErrorDialog() {
        dialogBottomSheet.show(
            illustration = R.drawable.jaldezo_sdk_ic_illustration_error,
            title = getString(R.string.jaldezo_sdk_msg_general_error_title),
            description = getString(R.string.jaldezo_sdk_msg_general_error),
            bottomSheetStyle = BottomSheetStyle.SINGLE,
            buttonPrimaryLabel = getString(R.string.button_ok),
        )
    }

    /**
     * Builds the verify payload from the nav args and the payments and promotions from the OTP
     * send. It then opens the OTP screen with one listener that handles back, error, success and
     * unauthorized results.
     */
    private fun showOtp(
        response: OtpResendResponse,
        validatedPromotion: List<PromotionCouponCode>? = null,
        calculatedPayments: List<Payments>,
    ) {
        val data = OtpVerifyData(
            data = QrTransactionNewOtpRequest(
                tipAmount = args.confirmationNavArgs.tipAmount,
                amount = args.confirmationNavArgs.transactionAmount,
                payments = calculatedPayments,
                promotions = validatedPromotion,
            ),
        )

        val action = ConfirmationFragmentDirections.actionConfirmationFragmentToOtpFragment(
            OtpArgs(
                transactionToken = args.confirmationNavArgs.transactionToken,
                phoneNumber = response.phoneNumber,
                mechanism = response.otpStatus!!.mechanism,
                otpId = response.referenceNumber,
                otpStatus = response.otpStatus!!,
                urlPathResend = "qris-service/v1/transactions/otps",
                requestResend = requestResend,
                urlPathVerify = "qris-service/v1/transactions/otps",
                requestVerify = data,
                listener = object : ListenerSdkOtp() {
                    override fun onBackPressed() {
                        findNavController().popBackStack()
                    }

                    // Retry reopens the PIN dialog with selectedPaymentMethod. The method resolved
                    // at pay time is not reused, so the current field value decides.
                    override fun onError(data: Any) {
                        Log.d("onError", "onError callback OTP")
                        dialogBottomSheet.show(
                            illustration = R.drawable.jaldezo_sdk_illustration_rejected,
                            title = getString(R.string.jaldezo_sdk_error_callback_otp_title),
                            description = getString(R.string.jaldezo_sdk_error_callback_otp_desc),
                            buttonPrimaryLabel = getString(R.string.retry),
                            bottomSheetStyle = BottomSheetStyle.SINGLE,
                            onPrimaryButton = {
                                dialogPin.show(
                                    primaryClick = {
                                        dialogPin.showProgressLoading()
                                        PinConfirmWithVoucher(this@ConfirmationFragment, selectedPaymentMethod)(it)
                                    },
                                    dismissClick = {
                                        dialogPin.resetPin()
                                        dialogPin.hide()
                                    },
                                )
                            },
                            onDismissed = {},
                        )
                    }

                    override fun onSuccess(data: Any, transactionId: Long) {
                        Log.d("onSuccess", "onSuccess callback OTP")
                        // A successful OTP leads to the same transaction detail fetch as PIN
                        // success, so the result screen is chosen by that collector.
                        viewModel.getTransactionDetail(args.confirmationNavArgs.transactionToken)
                    }

                    override fun onUnAuthorized() {
                        Log.d("onUnAuthorized", "onUnAuthorized callback OTP")
                        // Reports a forbidden transaction and finishes the activity. activity is
                        // null-checked because this callback may run when the fragment is no
                        // longer attached.
                        InternalJaldeZoQris.internalEventListener.onTransactionForbidden()
                        activity?.finish()
                    }
                },
            ),
        )
        findNavController().navigate(action)
    }

    /**
     * Called by ApOtp once an OTP mechanism is available; it forwards the mechanism to sendOtp.
     */
    override fun isAvailableOtp(mechanism: OtpMechanism) {
        sendOtp(mechanism)
    }

    /**
     * Refreshes the voucher view and the amount and admin fee rows first, because those run on
     * every call. The admin fee row is visible only when the fee is above zero.
     */
    override fun loadData() {
        super.loadData()
        binding.compVoucher.showSelectedVoucherInfo(selectedVoucher)
        insertDetailData(
            type = TransactionDetailEnum.TRANSACTIONAMOUNT,
            amount = args.confirmationNavArgs.transactionAmount,
            isShown = true,
        )
        insertDetailData(
            type = TransactionDetailEnum.ADMIN_FEE,
            amount = args.confirmationNavArgs.adminFee,
            isShown = args.confirmationNavArgs.adminFee > 0,
        )
        // The result listener has already recalculated, so only the header is refreshed. The flag
        // is cleared so the next loadData recalculates normally.
        if (voucherResultHandledByListener) {
            voucherResultHandledByListener = false
            refreshHeader()
            return
        }
        // While a voucher pick is pending with no result yet, recalculation is left to onResume,
        // which checks the same flag right after this call returns.
        if (waitingForVoucherResult) {
            return
        }
        viewModel.validateTip(args.confirmationNavArgs.tipType)
        viewModel.validateAdminFee(args.confirmationNavArgs.adminFee)
        handleVoucherSelection(forceRefresh = false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared cache so the next ConfirmationFragment, whose field initializers read
        // this code, starts from BALANCE.
        cache.setSelectedPaymentMethodCode(PaymentMethodEnum.BALANCE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is held in a fragment-scoped lazy field and outlives the view. Detaching it
        // releases the destroyed RecyclerView.
        binding.detailRecyclerView.adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Each resume forces a fresh payment method load. The ordering matters: loadData returns
        // early while a voucher pick is pending, and the block below then clears the flag and
        // recalculates.
        paymentMethodsLoaded = false
        loadData()
        if (waitingForVoucherResult) {
            waitingForVoucherResult = false
            viewModel.validateTip(args.confirmationNavArgs.tipType)
            handleVoucherSelection(forceRefresh = false)
        }
    }

    override fun onTabSelected(tabIndex: Int) {
        when (tabIndex) {
            TAB_PERSONAL_INDEX -> {
                // Records the tab that was active before this switch, read from
                // isPersonalTabSelected before it is changed.
                previousTabIndex = if (isPersonalTabSelected) TAB_PERSONAL_INDEX else TAB_BUSINESS_INDEX
                isPersonalTabSelected = true
                // Writes the personal method code back to the cache and reclicks the saved
                // personal card. The voucher component is enabled only on this tab.
                restoreTabSelectionCache(isPersonal = true)
                binding.compVoucher.setComponentDisabled(false)
                applyCurrentTabButtonState()
            }

            TAB_BUSINESS_INDEX -> {
                previousTabIndex = if (isPersonalTabSelected) TAB_PERSONAL_INDEX else TAB_BUSINESS_INDEX
                // Moving from personal to business with a voucher applied asks the component to
                // validate the voucher on the next business tab event.
                if (isPersonalTabSelected && selectedVoucher != null) {
                    binding.paymentMethod.requestVoucherValidationOnNextBusinessTab()
                }
                isPersonalTabSelected = false
                restoreTabSelectionCache(isPersonal = false)
                binding.compVoucher.setComponentDisabled(true)
                applyCurrentTabButtonState()
            }
        }
    }

    /**
     * isVoucherRemoved is an explicit enable decision from the caller. With null, the balance
     * decides on the personal tab, while the business tab treats null as enabled.
     * paymentMethodCard decides whether instant top-up may apply.
     */
    private fun applyCurrentTabButtonState(
        isVoucherRemoved: Boolean? = null,
        paymentMethodCard: ApCard? = null,
    ) {
        // This can be called from flow collectors and posted card clicks, so it does nothing when
        // the fragment or its view is gone and binding would be unavailable.
        if (!isAdded || view == null) return

        // The business tab without a selected business card always disables paying and hides
        // instant top-up.
        if (!isPersonalTabSelected && selectedPaymentMethodApCardBisnis == null) {
            binding.bottomBar.btnSingleAndDetailDisable = true
            deactivateInstantTopUpMenu()
            return
        }

        if (!isPersonalTabSelected) {
            // On the business tab, null enables the button and instant top-up is always hidden.
            val shouldEnable = isVoucherRemoved ?: true
            binding.bottomBar.btnSingleAndDetailDisable = !shouldEnable
            deactivateInstantTopUpMenu()
            return
        }

        // Personal tab: an explicit state wins, otherwise the balance decides
        val resolvedVoucherEnable = isVoucherRemoved ?: run {
            // A total of 100,000 with a balance of 150,000 enables the button. A balance of
            // 80,000, or any balance of zero or less, disables it.
            val balanceInsufficient = apBalance <= 0.0 || apBalance < totalAmount
            !balanceInsufficient
        }
        binding.bottomBar.btnSingleAndDetailDisable = !resolvedVoucherEnable

        val isBalanceCard = paymentMethodCard?.value == "BALANCE" || paymentMethodCard == null
        // Instant top-up is offered when:
        // 1. Payment method is Balance (or none is selected)
        // 2. Balance is insufficient for the transaction
        // 3. Balance is not empty
        // 4. Not running as cobrand
        val balanceInsufficient = apBalance <= 0.0 || apBalance < totalAmount
        // With a balance card, a balance of 50,000 and a total of 100,000 in the non-cobrand
        // build, the menu is shown. With a balance of 0 it is hidden, even though the balance is
        // insufficient.
        if (balanceInsufficient && isBalanceCard && (apBalance > 0) && !InternalJaldeZoQris.configuration.isCobrand) {
            activateInstantTopUpMenu()
        } else {
            deactivateInstantTopUpMenu()
        }
    }

    /**
     * The secondary button opens the contact dialog with the configured WhatsApp details, and a
     * ShowGeneralError built from this fragment is passed in as its last argument.
     */
    private fun showInstantTopUpErrorDialog() {
        dialogBottomSheet.show(
            illustration = R.drawable.jaldezo_sdk_ic_illustration_error,
            title = getString(R.string.bjj_error_general_title),
            description = getString(R.string.bjj_error_general_desc),
            bottomSheetStyle = BottomSheetStyle.VERTICAL,
            buttonPrimaryLabel = getString(R.string.button_ok),
            buttonSecondaryLabel = getString(R.string.bjj_error_btn_contact_cs),
            onPrimaryButton = {},
            onSecondaryButton = {
                DlgContactCs().show(
                    requireContext(),
                    InternalJaldeZoQris.configuration.csWhatsapp,
                    InternalJaldeZoQris.configuration.csWhatsappLink,
                    ShowGeneralError(this),
                )
            },
        )
    }

    internal fun rememberSelectedCardForTab(card: PaymentMethodCardComponent) {
        // Cards without a title or value are not remembered. Business cards are remembered by fund
        // identifier and personal cards by enum code.
        if (card.cardTitle.isNullOrBlank() || card.value.isNullOrBlank()) return
        if (card.category == "BUSINESS_ACCOUNT") {
            lastBusinessSelectionFundIdentifier = card.fundIdentifier
        } else {
            // runCatching keeps the previous code when the value is not a PaymentMethodEnum name,
            // instead of throwing.
            runCatching { PaymentMethodEnum.valueOf(card.value!!) }
                .onSuccess { lastPersonalSelectionCode = it }
        }
    }

    internal fun restoreTabSelectionCache(isPersonal: Boolean) {
        if (isPersonal) {
            cache.setSelectedPaymentMethodCode(lastPersonalSelectionCode)
            // The click is posted so it runs on a later main-thread pass, after the current tab
            // change has finished, and reapplies the remembered card's selection.
            binding.paymentMethod.post {
                selectedPaymentMethodApCard?.clickCard(true)
            }
            return
        }

        // A null or blank identifier leaves the cached fund identifier unchanged. The method code
        // is set to BUSINESS_ACCOUNT in every case.
        lastBusinessSelectionFundIdentifier?.takeIf { !it.isNullOrBlank() }?.let {
            cache.setSelectedPaymentMethodFundIdentifier(it)
        }
        cache.setSelectedPaymentMethodCode(PaymentMethodEnum.BUSINESS_ACCOUNT)
        binding.paymentMethod.post {
            selectedPaymentMethodApCardBisnis?.clickCard(true)
        }
    }
}
