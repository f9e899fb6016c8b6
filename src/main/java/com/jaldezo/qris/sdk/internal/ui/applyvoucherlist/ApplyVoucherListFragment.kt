/*
 * Shows the voucher picker for a payment, with an eligible list and a not-eligible list loaded in
 * pages through ApplyVoucherListVm, plus an optional sheet for entering a redeem code. The
 * lifecycle hooks split the work: initComponent reads the navigation args and prepares the views,
 * initEventListener wires taps to the adapters and the view model, initObserver turns the view
 * model's flows into visibility and label changes, and loadData starts the fetch. The
 * selectedVoucher field is the one value shared by every path. Whichever way the screen closes, it
 * is posted as a fragment result before navigating up.
 */
package com.jaldezo.qris.sdk.internal.ui.applyvoucherlist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.DlgSheetLoproInputReedemCodeBinding
import com.jaldezo.qris.sdk.databinding.FragmentApplyVoucherListBinding
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.data.models.response.ApplyVoucherItem
import com.jaldezo.qris.sdk.internal.data.models.response.BenefitType
import com.jaldezo.qris.sdk.internal.enums.BottomSheetStyle
import com.jaldezo.qris.sdk.internal.enums.ButtonStyle
import com.jaldezo.qris.sdk.internal.enums.ButtonType
import com.jaldezo.qris.sdk.internal.enums.PaymentMethod
import com.jaldezo.qris.sdk.internal.enums.ToastMode
import com.jaldezo.qris.sdk.internal.enums.ToastType
import com.jaldezo.qris.sdk.internal.helpers.SpannableHelper
import com.jaldezo.qris.sdk.internal.helpers.collectLatestLifecycleFlow
import com.jaldezo.qris.sdk.internal.helpers.viewBinding
import com.jaldezo.qris.sdk.internal.helpers.viewModelFactory
import com.jaldezo.qris.sdk.internal.shared.component.ApToast
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton
import com.jaldezo.qris.sdk.internal.shared.component.dialog.ApBottomSheet
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DialogBottomSheet
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.component.ApplyVoucherEligibleAdapter
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.component.ApplyVoucherNotEligibleAdapter
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewstate.EligibleVoucherState
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewstate.NotEligibleVoucherState
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewstate.RedeemVoucherCodeState
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewstate.UiApplyVoucherState
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewstate.VoucherBottomBarState

/**
 * Holds the current selection and references to the views of the latest redeem-code sheet, so that
 * flow collectors can update views created later by a tap.
 */
internal class ApplyVoucherListFragment : ApFragment(R.layout.fragment_apply_voucher_list) {

    /**
     * Bound to the fragment_apply_voucher_list layout that is passed to the ApFragment
     * constructor.
     */
    private val binding by viewBinding(FragmentApplyVoucherListBinding::bind)

    /**
     * Scoped to this fragment, and built by the factory with the lopro service taken from the
     * service container.
     */
    private val viewModel: ApplyVoucherListVm by viewModels {
        viewModelFactory { ApplyVoucherListVm(Container.serviceContainer.loproService) }
    }

    /**
     * Created lazily because requireContext only works once the fragment is attached, not while
     * fields are initialised.
     */
    private val eligibleAdapter: ApplyVoucherEligibleAdapter by lazy { ApplyVoucherEligibleAdapter(requireContext()) }
    private val notEligibleAdapter: ApplyVoucherNotEligibleAdapter by lazy { ApplyVoucherNotEligibleAdapter(requireContext()) }
    private val dialogBottomSheet: DialogBottomSheet by lazy { DialogBottomSheet(requireContext()) }
    private val spannableHelper: SpannableHelper by lazy { Container.commonContainer.spannableHelper }

    /**
     * Supplies mpan, totalPrice, the previously chosen voucher and the payment method name.
     */
    private val args: ApplyVoucherListFragmentArgs by navArgs()
    /**
     * Starts as the voucher passed in the args, then is replaced by the adapter's selection or by
     * a redeemed code; it is sent back as-is, and a null value means no voucher.
     */
    private var selectedVoucher: ApplyVoucherViewData? = null
    /**
     * Must hold the exact name of a PaymentMethod constant: every PaymentMethod.valueOf call uses
     * it with !!, so a null throws and an unknown name throws IllegalArgumentException.
     */
    private var selectedPaymentMethod: String? = null

    /**
     * Assigned only when the promo-code card is tapped, and replaced by a new sheet on each tap,
     * so readers check isInitialized first.
     */
    private lateinit var bottomSheet: ApBottomSheet
    private lateinit var customViewContainerBinding: DlgSheetLoproInputReedemCodeBinding

    /**
     * These three stay null until a redeem sheet has been opened; they then point at the views of
     * the most recent sheet.
     */
    private var btnRedeemCodeId: ApButton? = null
    private var textMessageErrorId: TextView? = null
    private var btnUseVoucherRedeemCodeId: ApButton? = null

    override fun initComponent() {
        selectedVoucher = args.selectedVoucher
        selectedPaymentMethod = args.selectedPaymentMethod

        // Stays hidden until uiVoucherSharedFlow emits VoucherNotEmpty.
        binding.btnUsePromo.visibility = View.GONE
        binding.listEligible.setAdapter(eligibleAdapter)
        binding.listEligible.setTitle("Pilih Promo")
        binding.listNotEligible.setAdapter(notEligibleAdapter)
        binding.listNotEligible.setTitle("Promo belum bisa digunakan")

        // The shimmer covers the screen until either UiApplyVoucherState arrives.
        binding.shimmer.showShimmer(true)
        binding.shimmer.visibility = View.VISIBLE

        // The setting is a nullable Boolean, so a null value leaves the redeem section hidden.
        if (InternalJaldeZoQris.configuration.redeemVoucherCode == true) {
            binding.llRedeemCode.visibility = View.VISIBLE
            binding.acInputPromoCode.visibility = View.VISIBLE

            // Place the eligible list below the redeem code section
            val layoutParams = binding.listEligible.layoutParams as ConstraintLayout.LayoutParams
            // topToTop is unset first so the list is not pinned to two top anchors at once;
            // reassigning layoutParams makes the new constraint take effect.
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            layoutParams.topToBottom = binding.llRedeemCode.id
            binding.listEligible.layoutParams = layoutParams
        }

    }

    override fun initEventListener() {
        // Takes the adapter's current choice, returns it, and shows the success toast only when
        // that choice is flagged as selected; a null choice returns "no voucher" without a toast.
        binding.btnUsePromo.onClickButtonPrimary {
            selectedVoucher = eligibleAdapter.selectedItem
            backAndSendVoucher()
            if (selectedVoucher != null && selectedVoucher!!.isSelected) {
                showToastSuccessApplyVoucher()
            }
        }

        // Back also posts a result, carrying whatever selectedVoucher last held, so leaving never
        // drops the stored choice.
        binding.toolbar.onBackButtonClick {
            backAndSendVoucher()
        }

        // Each tap inflates a fresh sheet layout; setContainerButtonRedeemVoucherCode must run
        // after this because it reads customViewContainerBinding.
        binding.acInputPromoCode.setOnCardClickListener { _, _, _ ->
            customViewContainerBinding =
                DlgSheetLoproInputReedemCodeBinding.inflate(LayoutInflater.from(context))

            bottomSheet =
                ApBottomSheet.make(requireActivity()).apply {
                    bottomSheetStyle = BottomSheetStyle.PLAIN
                    illustrationVisibility = false
                    bottomBarVisibility = false
                    bottomBarBtnPrimaryType = ButtonType.PRIMARY
                    bottomBarBtnPrimaryStyle = ButtonStyle.FILLED
                    bottomBarBtnPrimaryLabel = (
                        this@ApplyVoucherListFragment.getString(R.string.lopro_redeem)
                    )
                    customViewContainer = customViewContainerBinding.root
                }

            bottomSheet.show()
            setContainerButtonRedeemVoucherCode()
        }
        // Toggles the tapped row and then asks the view model to validate the list the adapter
        // reports, which drives the bottom bar state.
        eligibleAdapter.setOnItemClickListener(object : ApplyVoucherEligibleAdapter.EligibleVoucherClickListener {
            override fun onItemClick(position: Int, data: List<ApplyVoucherViewData>) {
                eligibleAdapter.onCheckBoxChecked(position)
                validateVoucher(data)
            }

            // The detail sheet shows only the first item of data, and its primary button repeats
            // the row-tap action for the same position.
            override fun onDetailClick(position: Int, data: List<ApplyVoucherViewData>) {
                val bottomBarProperties =
                    eligibleAdapter.getBottomBarBtnPrimaryProperties(position)

                dialogBottomSheet.show(
                    false,
                    bottomSheetStyle = BottomSheetStyle.PLAIN,
                    bottomBarVisible = true,
                    bottomBarBtnPrimaryLabel = bottomBarProperties.label,
                    bottomBarBtnPrimaryType = bottomBarProperties.type,
                    bottomBarBtnPrimaryStyle = bottomBarProperties.style,
                    customViewRes = R.layout.qris_component_dlg_sheet_apply_voucher_detail,
                    customViewInit = { view ->
                        val data = data.firstOrNull()
                        initializeCustomView(view, data)
                    },
                    onBottomBarBtnPrimary = {
                        eligibleAdapter.onCheckBoxChecked(position)
                        validateVoucher(data)
                    }
                )
            }

            // The eligible list gets its view-more signal from the adapter, while the not-eligible
            // list takes canLoadMore from the fetch state.
            override fun onFinishLoad(isFinished: Boolean) {
                binding.listEligible.validateViewMoreButton(isFinished)
            }
        })

        notEligibleAdapter.setOnItemClickListener(object : ApplyVoucherNotEligibleAdapter.NotEligibleVoucherClickListener {
            override fun onDetailClick(position: Int, data: ApplyVoucherViewData) {
                dialogBottomSheet.show(
                    false,
                    bottomSheetStyle = BottomSheetStyle.PLAIN,
                    customViewRes = R.layout.qris_component_dlg_sheet_apply_voucher_detail,
                    customViewInit = { view ->
                        initializeCustomView(view, data)
                    }
                )
            }
        })

        // Shows a waiting indicator and hides the button so the next page is not requested twice;
        // FetchSuccess hides the wait again.
        binding.listEligible.onLoadMoreListener {
            binding.listEligible.showWait()
            binding.listEligible.hideViewMoreButton()
            viewModel.getEligibleVoucher(args.mpan, args.totalPrice, PaymentMethod.valueOf(selectedPaymentMethod!!))
        }

        binding.listNotEligible.onLoadMoreListener {
            binding.listNotEligible.showWait()
            binding.listNotEligible.hideViewMoreButton()
            viewModel.getNotEligibleVoucher(args.mpan, args.totalPrice, PaymentMethod.valueOf(selectedPaymentMethod!!))
        }
    }

    override fun initObserver() {
        // The current selectedVoucher is passed with each page, together with totalElements for
        // paging.
        collectLatestLifecycleFlow(viewModel.eligibleSharedFlow) { state ->
            when (state) {
                is EligibleVoucherState.FetchSuccess -> {
                    binding.listEligible.visibility = View.VISIBLE
                    eligibleAdapter.addData(state.data, selectedVoucher, state.totalElements)
                    binding.listEligible.hideWait()
                }

                // A failed or empty page hides the whole eligible list, including any rows already
                // loaded.
                EligibleVoucherState.FetchFailedOrEmpty -> {
                    binding.listEligible.visibility = View.GONE
                }
            }
        }
        collectLatestLifecycleFlow(viewModel.notEligibleSharedFlow) { state ->
            when (state) {
                is NotEligibleVoucherState.FetchSuccess -> {
                    binding.listNotEligible.visibility = View.VISIBLE
                    notEligibleAdapter.addData(state.data)
                    binding.listNotEligible.validateViewMoreButton(state.canLoadMore)
                    binding.listNotEligible.hideWait()
                }

                NotEligibleVoucherState.FetchFailedOrEmpty -> {
                    binding.listNotEligible.visibility = View.GONE
                }
            }
        }
        // Both states end the shimmer and reveal the scroll view; they differ only in the empty
        // view and the use-promo button.
        collectLatestLifecycleFlow(viewModel.uiVoucherSharedFlow) { state ->
            when (state) {
                is UiApplyVoucherState.EmptyVoucher -> {
                    binding.llEmptyView.visibility = View.VISIBLE
                    binding.svApplyVoucher.visibility = View.VISIBLE
                    binding.shimmer.showShimmer(false)
                    binding.shimmer.visibility = View.GONE
                    binding.btnUsePromo.visibility = View.GONE
                }

                is UiApplyVoucherState.VoucherNotEmpty -> {
                    binding.llEmptyView.visibility = View.GONE
                    binding.svApplyVoucher.visibility = View.VISIBLE
                    binding.shimmer.showShimmer(false)
                    binding.shimmer.visibility = View.GONE
                    binding.btnUsePromo.visibility = View.VISIBLE
                }
            }
        }
        // With nothing selected the button reads as continue-without-voucher in outline style;
        // with a selection it becomes filled and shows the count, e.g. size 2 formats "2" into the
        // label.
        collectLatestLifecycleFlow(viewModel.uiBottomBarSharedFlow) { state ->
            when (state) {
                is VoucherBottomBarState.Empty -> {
                    binding.btnUsePromo.buttonPrimaryLabel = (
                        getString(R.string.jaldezo_sdk_lopro_btn_continue_without_voucher)
                    )
                    binding.btnUsePromo.buttonPrimaryType = ButtonType.PRIMARY
                    binding.btnUsePromo.buttonPrimaryStyle = ButtonStyle.OUTLINE

                }

                is VoucherBottomBarState.NotEmpty -> {
                    binding.btnUsePromo.buttonPrimaryLabel = (
                        getString(R.string.jaldezo_sdk_lopro_btn_use_voucher_total_voucher,
                            state.size.toString())
                    )
                    binding.btnUsePromo.buttonPrimaryType = ButtonType.PRIMARY
                    binding.btnUsePromo.buttonPrimaryStyle = ButtonStyle.FILLED
                }
            }
        }

        // Handles the outcome of checkVoucherRedeemCode for the sheet opened most recently.
        collectLatestLifecycleFlow(viewModel.redeemVoucherCodeSharedFlow){state ->
            when (state){
                is RedeemVoucherCodeState.RedeemVoucherCodeValid -> {
                    // A valid code skips the list: it is turned into the selection and sent back
                    // at once.
                    state.data?.data?.let { useVoucherRedeemCode(it) }
                }
                is RedeemVoucherCodeState.RedeemVoucherCodeInvalid -> {
                    // Error text is written only once a sheet exists, and the redeem button is
                    // disabled until the input changes again.
                    if (::bottomSheet.isInitialized){
                        textMessageErrorId?.text = state.data.message
                        textMessageErrorId?.visibility = View.VISIBLE
                        btnRedeemCodeId?.setBtnDisabled(true)
                    }
                }
                is RedeemVoucherCodeState.RedeemVoucherCodeInvalidNotYetUsed -> {
                    if (::bottomSheet.isInitialized){
                        textMessageErrorId?.text = state.data.message
                        textMessageErrorId?.visibility = View.VISIBLE
                        btnUseVoucherRedeemCodeId?.visibility = View.VISIBLE
                        btnRedeemCodeId?.setBtnDisabled(true)
                        btnUseVoucherRedeemCodeId?.setOnClick {
                            state.data?.data?.let { useVoucherRedeemCode(it) }
                        }
                    }
                }
                // A general failure shows a fixed error string instead of a server message.
                RedeemVoucherCodeState.RedeemVoucherCodeFailed -> {
                    textMessageErrorId?.text = getString(R.string.lopro_message_error_general_redeem_code)
                    textMessageErrorId?.visibility = View.VISIBLE
                    btnRedeemCodeId?.setBtnDisabled(true)
                }
            }
        }
    }

    /**
     * A voucher from the args is validated before the lists load, so the bottom bar reflects it
     * straight away.
     */
    override fun loadData() {
        if (selectedVoucher != null) {
            validateVoucher(listOf(selectedVoucher!!))
        }

        viewModel.getVoucher(args.mpan, args.totalPrice, PaymentMethod.valueOf(selectedPaymentMethod!!))
    }

    private fun validateVoucher(listVoucher: List<ApplyVoucherViewData>) {
        viewModel.validateSelectedVoucher(listVoucher)
    }

    /**
     * The receiving screen must read the result key "voucherBundleKey" and the bundle key
     * "appliedVoucher"; navigateUp then leaves this screen.
     */
    private fun backAndSendVoucher() {
        binding.btnUsePromo.visibility = View.GONE
        val result = Bundle().also {
            it.putParcelable("appliedVoucher", selectedVoucher)
        }
        setFragmentResult("voucherBundleKey", result)
        findNavController().navigateUp()
    }

    /**
     * The local selectedPaymentMethod shadows the field and comes from the voucher itself; the
     * title is looked up only when both are non-null, and any missing text shows "-".
     */
    private fun initializeCustomView(view: View, data: ApplyVoucherViewData?) {
        val selectedPaymentMethod = data?.paymentMethodInfo
        val title = if (data != null && selectedPaymentMethod != null) {
            viewModel.getPaymentMethodTitle(selectedPaymentMethod)
        } else {
            null
        }

        view.findViewById<TextView>(R.id.tv_voucher_title).text = data?.title ?: "-"
        view.findViewById<TextView>(R.id.tv_voucher_payment_method).text = title?.toString() ?: "-"
        view.findViewById<TextView>(R.id.tv_voucher_description).text =
            spannableHelper.fromString(data?.description ?: "-")

        view.findViewById<TextView>(R.id.tv_voucher_tnc).text =
            spannableHelper.fromString(data?.termAndCondition ?: "-")
    }

    /**
     * Stores the sheet's views in fields so the redeem-code collector in initObserver can show
     * errors on them.
     */
    private fun setContainerButtonRedeemVoucherCode(){
        val tvInput = customViewContainerBinding.etInputPromoCode
        val btnRedeem = customViewContainerBinding.btnRedeemDisable
        val btnRedeemCode = customViewContainerBinding.btnUseVoucher
        val textMessageError = customViewContainerBinding.tvErrorMessageRedeemCode
        btnRedeemCodeId = btnRedeem
        textMessageErrorId = textMessageError
        btnUseVoucherRedeemCodeId = btnRedeemCode

        tvInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Typing "ab1" becomes "AB1"; the watcher is detached around setText so the change
            // does not call it again, and the cursor is moved to the end.
            override fun afterTextChanged(s: Editable?) {
                // Force the code to upper case without re-triggering this watcher
                val uppercaseText = s.toString().uppercase()
                if (uppercaseText != s.toString()) {
                    tvInput.removeTextChangedListener(this)
                    tvInput.setText(uppercaseText)
                    tvInput.setSelection(uppercaseText.length)
                    tvInput.addTextChangedListener(this)
                }

                // The redeem button is disabled when the text is empty or only spaces, e.g. "  "
                // trims to "".
                btnRedeem.setBtnDisabled(s?.toString()?.trim()?.isEmpty() == true)
                // Any edit clears the previous error and hides the use-voucher button shown by the
                // not-yet-used case.
                textMessageError.visibility = View.GONE
                btnRedeemCode.visibility = View.GONE
                // The click handler is set again on every edit; it reads the field's text at tap
                // time rather than the text captured by this edit.
                btnRedeem.setOnClick {
                    val code = tvInput.text?.toString()
                    if (!code.isNullOrEmpty()) {
                        // totalPrice is converted to Double for this call, while the list fetches
                        // pass args.totalPrice unchanged.
                        viewModel.checkVoucherRedeemCode(
                            campaignCode = code,
                            totalPrice = args.totalPrice.toDouble(),
                            paymentMethod = PaymentMethod.valueOf(selectedPaymentMethod!!),
                            mpan = args.mpan,
                        )
                    }
                }
            }
        })
    }

    private fun showToastSuccessApplyVoucher(){
        // Passes 3000 as the display length; the root view is null-safe in case the fragment's
        // view is already gone.
        ApToast.make(context, view?.rootView, 3000).apply {
            type = ToastType.SUCCESS
            mode = ToastMode.SINGLE_LINE
            toastDescription = getString(R.string.lopro_apply_voucher_success)
        }.show()
    }
    /**
     * Builds the selection from a redeem-code response: a missing id becomes 0, benefitType
     * BALANCE, redemptionValue 0.0 and strings "", while countSelected 1 and isSelected true mark
     * it as chosen. notEligibleInfo and paymentMethodInfo are passed through unchanged.
     */
    private fun useVoucherRedeemCode(data:ApplyVoucherItem){
        selectedVoucher = ApplyVoucherViewData(
            id = data.id ?: 0,
            couponCode = data.couponCode ?: "",
            benefitType = data.benefitType ?: BenefitType.BALANCE,
            title = data.title ?: "",
            description = data.description ?: "",
            termAndCondition = data.termAndCondition ?: "",
            redemptionValue = data.redemptionValue ?: (0.0),
            redemptionValueFormatted = data.redemptionValueFormatted ?: "",
            maxRedemptionInfo = data.maxRedemptionInfo ?: "",
            minTransactionInfo = data.minTransactionInfo ?: "",
            notEligibleInfo = data.notEligibleInfo,
            countSelected = 1,
            isSelected = true,
            imageThumbnail = data.imageUrl ?: "",
            paymentMethodInfo = data.paymentMethodInfo
        )
        // The sheet is closed before the result is sent and the screen leaves.
        bottomSheet.dismiss()
        backAndSendVoucher()
        showToastSuccessApplyVoucher()
    }
}
