/*
 * Collects a QRIS payment amount and an optional tip from an on-screen keypad, validates each
 * entry through PaymentAmountVm, and forwards the result to the confirmation screen. initComponent
 * seeds the view model and merchant header from navigation args. initEventListener points the
 * keypad at either amount or tip validation, depending on which field was last tapped.
 * initObserver renders the tip mode and the validation states the view model emits. The on-screen
 * labels hold the values that are sent on, since amount and tipAmount parse back whatever the
 * observers last wrote into them.
 */
package com.jaldezo.qris.sdk.internal.ui.paymentAmount

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.FragmentPaymentAmountBinding
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.helpers.PriceFormatter
import com.jaldezo.qris.sdk.internal.helpers.collectLatestLifecycleFlow
import com.jaldezo.qris.sdk.internal.helpers.viewBinding
import com.jaldezo.qris.sdk.internal.helpers.viewModelFactory
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DialogBottomSheet
import com.jaldezo.qris.sdk.internal.shared.util.JaldezoQrisSdk
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata.ConfirmationNavArgs
import com.jaldezo.qris.sdk.internal.ui.paymentAmount.viewstate.PaymentAmountState
import com.jaldezo.qris.sdk.internal.ui.paymentAmount.viewstate.PaymentTipState

internal class PaymentAmountFragment : ApFragment(
    layoutRes = R.layout.fragment_payment_amount
) {

    private val binding by viewBinding(FragmentPaymentAmountBinding::bind)

    private val viewModel: PaymentAmountVm by viewModels { viewModelFactory { PaymentAmountVm() } }
    /**
     * Lazy, so requireContext is only called on first use, after the fragment is attached; the
     * same dialog instance is reused for every limit warning.
     */
    private val apDialog by lazy { DialogBottomSheet(requireContext()) }
    private val args by navArgs<PaymentAmountFragmentArgs>()

    /**
     * Parsed from the label on every read rather than kept in a field, so it relies on
     * formatPriceToDouble accepting the text produced by formatWithoutRp in the observers.
     */
    private val amount: Double
        get() = PriceFormatter.formatPriceToDouble(binding.labelAmount.text.toString())

    /**
     * Same label-parsing approach as amount; when no tip state has written lblTip, this reads
     * whatever text the layout gives it.
     */
    private val tipAmount: Double
        get() = PriceFormatter.formatPriceToDouble(binding.lblTip.text.toString())

    /**
     * Both the button and dismissing the dialog make the keypad clickable again, so the user can
     * correct the amount.
     */
    private fun showDialogAmountLimitExceed(message: String) {
        apDialog.show(
            illustration = R.drawable.jaldezo_sdk_icon_limit,
            title = "Melebihi Limit",
            description = message,
            buttonPrimaryLabel = "Ubah Nominal",
            onPrimaryButton = { binding.padView.isPadClickable(true) },
            onDismissed = { binding.padView.isPadClickable(true) }
        )
    }

    override fun initComponent() {
        super.initComponent()
        viewModel.initialValue()
        // The tip mode comes from args.qrTip, and the PaymentTipState it produces is rendered by
        // the first collector in initObserver.
        viewModel.configureTip(args.qrTip)
        binding.header.setContent(
            merchantName = args.qrMerchant.merchantName,
            merchantCity = args.qrMerchant.merchantCity,
            postalCode = args.qrMerchant.postalCode,
            countryCode = args.qrMerchant.countryCode,
            acquirerName = args.qrMerchant.acquirerName,
            mPan = args.qrMerchant.mpan
        )

        binding.toolbar.setToolbarForCobrand()

        // Sent only when eventTracker is non-null; the safe call skips tracking otherwise.
        JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Payment Opened")
    }

    override fun initEventListener() {
        super.initEventListener()
        binding.toolbar.onBackButtonClick {
            findNavController().popBackStack()
        }

        // Until either field is tapped, keypad input is validated as the transaction amount, using
        // the tier and both tip settings from the args.
        binding.padView.onKeyPressed { nominal ->
            viewModel.validateNominalAmount(
                inputAmount = nominal,
                tier = args.tier,
                percentageTipAmount = args.qrTip.percentage,
                tipAmount = args.qrTip.amount
            )
        }

        binding.labelAmount.setOnClickListener {
            val activeColorLine = ContextCompat.getColor(
                requireContext(), R.color.jaldezo_sdk_blue
            )
            // The blue underline marks the amount field as the keypad's current target.
            binding.labelAmountLine.setBackgroundColor(activeColorLine)
            // Registers the same amount handler as initEventListener, so tapping the amount label
            // after the tip area sends keypad input back to amount validation.
            binding.padView.onKeyPressed { nominal ->
                viewModel.validateNominalAmount(
                    inputAmount = nominal,
                    tier = args.tier,
                    percentageTipAmount = args.qrTip.percentage,
                    tipAmount = args.qrTip.amount
                )
            }
        }
        binding.btnContinue.setOnClick {
            JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Payment Continue Clicked")
            // Amount and tip are read back from the labels, and discount and maximumAmount are
            // converted to Double. No voucher is chosen on this screen, so selectedVoucher is
            // null.
            val directions =
                PaymentAmountFragmentDirections.actionPaymentAmountFragmentToConfirmationFragment(
                    confirmationNavArgs = ConfirmationNavArgs(
                        qrMerchant = args.qrMerchant,
                        tipType = args.qrTip.type,
                        tipAmount = tipAmount,
                        tipPercentage = args.qrTip.percentage,
                        transactionAmount = amount,
                        discount = args.discount.toDouble(),
                        transactionToken = args.transactionToken,
                        inquiryId = args.inquiryId,
                        createdAt = args.createdAt,
                        fundInquiriesPaymentMethodId = args.fundInquiriesPaymentMethodId,
                        selectedVoucher = null,
                        maximumAmount = args.maximumAmount.toDouble()
                    ),
                    null
                )
            findNavController().navigate(directions)
        }

        // The observer sets isClickable to false for fixed and percentage tips, so this path is
        // meant for a user-entered tip (WithTipAmount).
        binding.tipArea.setOnClickListener {
            val activeColorLine = ContextCompat.getColor(
                requireContext(),
                R.color.jaldezo_sdk_light_gray
            )
            // Greying the amount underline shows that keypad input now goes to the tip. Tip
            // validation receives only the tier, not the qrTip settings.
            binding.labelAmountLine.setBackgroundColor(activeColorLine)
            binding.padView.onKeyPressed { tipNominal ->
                viewModel.validateTipAmount(
                    inputTipAmount = tipNominal,
                    tier = args.tier
                )
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        collectLatestLifecycleFlow(viewModel.paymentTipSharedFlow) {
            when (it) {
                is PaymentTipState.WithFixedTipAmount -> {
                    binding.tipArea.isClickable = false
                    binding.lblTip.text = PriceFormatter.formatWithoutRp(it.amount)
                }

                is PaymentTipState.WithPercentageTipAmount -> {
                    binding.tipArea.isClickable = false
                    // Only the title shows the percentage here; the computed tip value arrives
                    // later through WithinNominalLimitWithPercentageTipAmount.
                    binding.lblTipTitle.text =
                        getString(R.string.tip_input, it.percentage.toString(), "%")
                }

                is PaymentTipState.WithTipAmount -> {
                    binding.tipArea.isClickable = true
                }

                is PaymentTipState.WithoutTipAmount -> {
                    // GONE also removes the tip area from layout, so no tip field or tip input is
                    // offered.
                    binding.tipArea.visibility = View.GONE
                }

            }
        }

        collectLatestLifecycleFlow(viewModel.paymentAmountSharedFlow) {
            when (it) {

                is PaymentAmountState.LimitAmountExceedForClassic -> {
                    // The keypad is disabled before the dialog opens, and both dialog exits
                    // re-enable it. Without this, input could keep changing the amount behind the
                    // warning.
                    binding.padView.isPadClickable(false)
                    showDialogAmountLimitExceed("Limit transaksi user Classic maximal Rp 2.000.000, upgrade dulu ke User Preferred yuk")
                }

                is PaymentAmountState.LimitAmountExceedForPreferred -> {
                    binding.padView.isPadClickable(false)
                    showDialogAmountLimitExceed("Limit transaksi QRIS, maximal Rp 10.000.000")
                }

                is PaymentAmountState.WithinNominalLimitWithPercentageTipAmount -> {
                    // For a percentage tip, the amount and tip labels are written together, so the
                    // tip label stays consistent with the amount it was derived from.
                    binding.btnContinue.setBtnDisabled(it.actionState)
                    binding.labelAmount.text = PriceFormatter.formatWithoutRp(it.amount)
                    binding.lblTip.text = PriceFormatter.formatWithoutRp(it.tipAmount)
                }

                is PaymentAmountState.WithinNominalLimitAmount -> {
                    binding.btnContinue.setBtnDisabled(it.actionState)
                    binding.labelAmount.text = PriceFormatter.formatWithoutRp(it.amount)
                }

                is PaymentAmountState.WithinTipLimitAmount -> {
                    // Only the tip label changes; the amount label keeps its last validated value.
                    binding.btnContinue.setBtnDisabled(it.actionState)
                    binding.lblTip.text = PriceFormatter.formatWithoutRp(it.amount)
                }

                is PaymentAmountState.RestoredAmount -> {
                    // Writes both labels and the button state in one step, so all three reflect
                    // the same restored values.
                    binding.lblTip.text = PriceFormatter.formatWithoutRp(it.tipAmount)
                    binding.labelAmount.text = PriceFormatter.formatWithoutRp(it.amount)
                    binding.btnContinue.setBtnDisabled(it.actionState)
                }
            }
        }

    }

}
