/*
 * Shows the result screen for a finished QRIS flow: normal payment, CPM, tap-in, tap-out or MPM
 * transfer, in a success, pending or failed form. loadData picks a TransactionResultVm validation
 * call from args.qrType and args.status. The view model then emits a TransactionResultState on
 * transactionResultSharedFlow, and initObserver maps each state to one set* method. Each set*
 * method fills the same binding: Lottie icon, title, description, amount, date and merchant, all
 * taken from the navigation args. It also wires the two bottom-bar buttons to open the transaction
 * detail, pop back to the scanner, or finish the activity and report to
 * InternalJaldeZoQris.internalEventListener.
 */
package com.jaldezo.qris.sdk.internal.ui.transactionResult

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.LottieDrawable
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.FragmentTransactionResultBinding
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.data.storages.Cache
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum
import com.jaldezo.qris.sdk.internal.helpers.CustomTypefaceSpan
import com.jaldezo.qris.sdk.internal.helpers.PriceFormatter
import com.jaldezo.qris.sdk.internal.helpers.collectLatestLifecycleFlow
import com.jaldezo.qris.sdk.internal.helpers.viewBinding
import com.jaldezo.qris.sdk.internal.helpers.viewModelFactory
import com.jaldezo.qris.sdk.internal.shared.util.JaldezoQrisSdk
import com.jaldezo.qris.sdk.internal.ui.transactionResult.viewstate.TransactionResultState
import java.util.Locale

/**
 * Screen that renders one of ten result layouts into a single fragment_transaction_result view.
 * The view model only decides which layout applies, and every text shown comes from args.
 */
internal class TransactionResultFragment :
    ApFragment(R.layout.fragment_transaction_result) {

    /**
     * Bound through the viewBinding helper against the layout passed to the ApFragment
     * constructor, so it is only usable while the fragment's view exists.
     */
    private val binding: FragmentTransactionResultBinding by viewBinding(FragmentTransactionResultBinding::bind)
    /**
     * Navigation arguments carrying every value the screen shows or forwards: amounts, discount,
     * admin fee, merchant, timestamps, status, qrType, payment method and reference number.
     */
    private val args by navArgs<TransactionResultFragmentArgs>()
    /**
     * Fragment-scoped view model built by a factory with no constructor arguments, so all input
     * reaches it through the validate* calls in loadData.
     */
    private val viewModel: TransactionResultVm by viewModels {
        viewModelFactory {
            TransactionResultVm()
        }
    }
    private val TRANSACTIONS_BASE_URL = "/qris-service/v2.0/me/transactions/"
    private val UPLOAD_RECEIPT_ACTION = "upload_receipt"
    /**
     * Shared cache from the common container; initComponent writes the selected payment method
     * into it each time the view is set up.
     */
    private val cache: Cache = Container.commonContainer.cache

    /**
     * Turns a raw amount string into rupiah text. Input already starting with "Rp" (any case) is
     * returned unchanged, otherwise it is parsed as a number and grouped with dots.
     */
    private fun formatAmount(amount: String): String {
        val formatted = amount.trim().toString()
        // The prefix check runs on the trimmed text but returns the argument as it was passed.
        if (formatted.startsWith("Rp", ignoreCase = true)) {
            return amount
        }

        // Unparseable or empty input falls back to zero, so "abc" becomes "Rp0" rather than
        // throwing.
        val number = formatted.toDoubleOrNull() ?: 0.0

        // Format to Indonesian style with dots as thousands separator
        val numberFormat = String.format(Locale("id", "ID"), "%1$,.0f", number)
        // The ".0f" pattern drops decimals with half-up rounding, and the replace turns any comma
        // into a dot. Example: "1500.6" gives "Rp1.501", and "10000" gives "Rp10.000".
        return "Rp${numberFormat}".replace(",", ".")
    }

    /**
     * Builds the success description used when a discount applies. The discount and the formatted
     * total amount are set in the Inter semibold font inside one fixed Indonesian sentence.
     */
    private fun formatDescriptionDiscount() : SpannableString {
        // The discount text is inserted exactly as PriceFormatter returns it; its length sets
        // where the second bold span starts.
        val discount = PriceFormatter.convertNegativeToPositive(args.discount)
        val amount = formatAmount(args.totalAmount)

        // The span offsets below count characters of this template, so any wording change must
        // update them.
        val fullText = "Hore, kamu dapat diskon sebesar $discount! Saldo sebesar $amount berhasil terpotong."

        val spannable = SpannableString(fullText)

        val typeface = ResourcesCompat.getFont(requireContext(), R.font.inter_semibold)
        // If the font resource cannot be loaded, no spans are applied and the sentence shows in
        // the regular font.
        typeface?.let { customFont ->
            // Bold the discount amount
            val startPromo = 32
            // 32 is the length of "Hore, kamu dapat diskon sebesar ", so the span starts at the
            // first character of the discount.
            val endPromo = startPromo + discount.length
            spannable.setSpan(CustomTypefaceSpan(customFont), startPromo, endPromo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Bold the transaction total amount
            val startTotal = endPromo + 16
            // 16 is the length of "! Saldo sebesar ". Example: discount "Rp5.000" (7 characters)
            // covers 32..39, and the total then starts at 55.
            val endTotal = startTotal + amount.length
            spannable.setSpan(CustomTypefaceSpan(customFont), startTotal, endTotal, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannable
    }

    /**
     * Builds the MPM transfer success sentence with both already-formatted values in semibold. The
     * caller passes the transfer amount and the admin fee, not the total.
     */
    private fun formatMpmTransferDescription(amount: String, adminFee: String): SpannableString {
        val fullText = "Transfer menggunakan saldo JaldeZo sebesar $amount dengan biaya admin sebesar $adminFee telah berhasil!"
        val spannable = SpannableString(fullText)

        val typeface = ResourcesCompat.getFont(requireContext(), R.font.inter_semibold)
        // The offsets depend on the wording of fullText. Index 43 is the length of "Transfer
        // menggunakan saldo JaldeZo sebesar ". The gap of 28 is the length of " dengan biaya
        // admin sebesar ". Any edit to the template text must update these numbers.
        typeface?.let { customFont ->
            // Bold the transfer amount
            val startAmount = 43
            val endAmount = startAmount + amount.length
            spannable.setSpan(CustomTypefaceSpan(customFont), startAmount, endAmount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Bold the admin fee
            val startFee = endAmount + 28
            // Example: with amount "Rp10.000" (8 characters), the amount covers 43..51 and the fee
            // starts at 79.
            val endFee = startFee + adminFee.length
            spannable.setSpan(CustomTypefaceSpan(customFont), startFee, endFee, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannable
    }

    private fun getSpannableBoldMiddleString(prefix: String, middle: String, suffix: String): SpannableString {
        val spannable = SpannableString(prefix + middle + suffix)
        val typeface: Typeface? = ResourcesCompat.getFont(requireContext(), R.font.inter_semibold)
        // Bold only the middle part
        spannable.setSpan(
            typeface?.let { CustomTypefaceSpan(it) },
            prefix.length,
            prefix.length + middle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Pending layout for ordinary payments. It uses the processing animation and a fixed message,
     * and sets no amount, so tvAmount keeps whatever the layout holds.
     */
    private fun setTransactionDetailPending() {
        setUpLottie(R.raw.transaction_processing)
        with(binding) {
            val description = "${getString(R.string.jaldezo_sdk_transaction_is_in_process_message)}"

            tvTitle.text = getString(R.string.jaldezo_sdk_transaction_is_in_process)
            tvDescription.text = description
            llMerchantInfo.isVisible = true

            tvMerchantName.text = args.merchantName
            // createdAt is shown as received with a literal " WIB" suffix; no time zone conversion
            // happens here.
            tvTransactionDate.text = "${args.createdAt} WIB"

            componentBottomBar.buttonSecondaryLabel = getString(R.string.jaldezo_sdk_back_to_home)
            componentBottomBar.buttonPrimaryLabel = getString(R.string.jaldezo_sdk_see_detail_transaction)
            // Leaving from the pending state closes the whole host activity and reports the
            // transaction as still processing, not complete.
            componentBottomBar.onClickButtonSecondary {
                activity?.finish()
                InternalJaldeZoQris.internalEventListener.onTransactionProcessing()
            }
            // Opens the detail screen with the identifiers from args so it can look the
            // transaction up; the same five arguments are forwarded by every detail button on this
            // screen.
            componentBottomBar.onClickButtonPrimary {
                JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Notification Detail Clicked")
                val direction = TransactionResultFragmentDirections.actionToTransactionDetailFragment(
                    transactionId = args.transactionId,
                    transactionHistoryResult = args.transactionHistoryResult,
                    paymentMethod = args.paymentMethod,
                    referenceNumber = args.referenceNumber,
                    qrType = args.qrType
                )
                findNavController().navigate(direction)
            }
        }
    }

    /**
     * Pending layout for MPM transfers. It differs from the ordinary pending layout in its titles,
     * its "to" label and in showing the total amount.
     */
    private fun setTransactionDetailMpmTransferPending() {
        setUpLottie(R.raw.transaction_processing)
        with(binding) {
            tvTitle.text = getString(R.string.jaldezo_sdk_mpm_transfer_pending_title)
            tvDescription.text = getString(R.string.jaldezo_sdk_mpm_transfer_pending_message)
            // The total amount is shown here, while the success layout uses args.amount for the
            // description and the total for the headline.
            tvAmount.text = formatAmount(args.totalAmount)
            tvTransactionDate.text = "${args.createdAt} WIB"

            llMerchantInfo.isVisible = true
            tvTransactionLabel.text = getString(R.string.jaldezo_sdk_mpm_transfer_to_label)
            tvMerchantName.text = args.merchantName

            componentBottomBar.buttonPrimaryLabel = getString(R.string.jaldezo_sdk_mpm_transfer_see_detail_transaction)
            componentBottomBar.buttonSecondaryLabel = getString(R.string.jaldezo_sdk_back_to_home)
            componentBottomBar.onClickButtonPrimary {
                JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Notification Detail Clicked")
                val direction = TransactionResultFragmentDirections.actionToTransactionDetailFragment(
                    transactionId = args.transactionId,
                    transactionHistoryResult = args.transactionHistoryResult,
                    paymentMethod = args.paymentMethod,
                    referenceNumber = args.referenceNumber,
                    qrType = args.qrType
                )
                findNavController().navigate(direction)
            }
            componentBottomBar.onClickButtonSecondary {
                activity?.finish()
                InternalJaldeZoQris.internalEventListener.onTransactionProcessing()
            }
        }
    }

    /**
     * Success layout for MPM transfers. The description names the transfer amount and admin fee,
     * and the headline shows the total.
     */
    private fun setTransactionDetailMpmTransferSuccess() {
        setUpLottie(R.raw.transaction_success)
        with(binding) {
            val transferAmount = args.amount
            // args.amount and args.adminFee pass separately through formatAmount, so either may
            // arrive raw or with an "Rp" prefix.
            val formattedTransferAmount = formatAmount(transferAmount)

            // Format the dynamic description with amount and fee
            val description = formatMpmTransferDescription(formattedTransferAmount, formatAmount(args.adminFee.toString()))

            tvTitle.text = getString(R.string.jaldezo_sdk_mpm_transfer_success_title)
            tvDescription.text = description
            // Headline amount is the total, which the description does not state directly.
            tvAmount.text = formatAmount(args.totalAmount)
            tvTransactionDate.text = "${args.createdAt} WIB"

            llMerchantInfo.isVisible = true
            tvTransactionLabel.text = getString(R.string.jaldezo_sdk_mpm_transfer_to_label)
            tvMerchantName.text = args.merchantName

            componentBottomBar.buttonPrimaryLabel = getString(R.string.jaldezo_sdk_mpm_transfer_see_detail)
            componentBottomBar.buttonSecondaryLabel = getString(R.string.jaldezo_sdk_back_to_home)
            componentBottomBar.onClickButtonPrimary {
                JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Notification Detail Clicked")
                val direction = TransactionResultFragmentDirections.actionToTransactionDetailFragment(
                    transactionId = args.transactionId,
                    transactionHistoryResult = args.transactionHistoryResult,
                    paymentMethod = args.paymentMethod,
                    referenceNumber = args.referenceNumber,
                    qrType = args.qrType
                )
                findNavController().navigate(direction)
            }
            componentBottomBar.onClickButtonSecondary {
                activity?.finish()
                // Unlike the pending layouts, closing from here reports completion.
                InternalJaldeZoQris.internalEventListener.onTransactionComplete()
            }
        }
    }

    /**
     * Failed layout for MPM transfers. No amount is set, and retry goes back to the scanner.
     */
    private fun setTransactionDetailMpmTransferFailed() {
        setUpLottie(R.raw.transaction_failed)
        with(binding) {
            tvTitle.text = getString(R.string.jaldezo_sdk_mpm_transfer_failed_title)
            tvDescription.text = getString(R.string.jaldezo_sdk_transaction_is_failed_message)

            tvTransactionDate.text = "${args.createdAt} WIB"

            llMerchantInfo.isVisible = true

            tvTransactionLabel.text = getString(R.string.jaldezo_sdk_mpm_transfer_to_label)

            tvMerchantName.text = args.merchantName

            componentBottomBar.buttonPrimaryLabel = getString(R.string.retry)
            componentBottomBar.buttonSecondaryLabel = getString(R.string.jaldezo_sdk_back_to_home)
            componentBottomBar.onClickButtonPrimary {
                // Pops to scannerFragment without removing it, so the user lands on the scanner
                // and can scan again; the back-press callback in initComponent does the same.
                findNavController().popBackStack(R.id.scannerFragment, false)
            }
            componentBottomBar.onClickButtonSecondary {
                activity?.finish()
                // Closing after a failure finishes the host activity and reports the failure.
                InternalJaldeZoQris.internalEventListener.onTransactionFailed()
            }
        }
    }

    /**
     * Failed layout for ordinary payments. It matches the MPM failed layout except that it keeps
     * the default transaction label and uses its own title.
     */
    private fun setTransactionDetailFailed() {
        setUpLottie(R.raw.transaction_failed)
        with(binding) {
            tvTitle.text = getString(R.string.jaldezo_sdk_transaction_is_failed_title)
            tvDescription.text = getString(R.string.jaldezo_sdk_transaction_is_failed_message)

            llMerchantInfo.isVisible = true

            tvMerchantName.text = args.merchantName
            tvTransactionDate.text = "${args.createdAt} WIB"

            componentBottomBar.buttonPrimaryLabel = getString(R.string.retry)
            componentBottomBar.buttonSecondaryLabel = getString(R.string.jaldezo_sdk_back_to_home)
            componentBottomBar.onClickButtonPrimary {
                findNavController().popBackStack(R.id.scannerFragment, false)
            }
            componentBottomBar.onClickButtonSecondary {
                activity?.finish()
                InternalJaldeZoQris.internalEventListener.onTransactionFailed()
            }
        }
    }

    /**
     * Success layout for ordinary payments. args.discount equal to "-" selects the plain sentence
     * naming the payment method; any other value selects the bold discount sentence. The amount
     * shown is args.amount.
     */
    private fun setTransactionDetailSuccess() {
        setUpLottie(R.raw.transaction_success)
        with(binding) {
            val description: CharSequence =
                if (args.discount == "-") "Transaksi menggunakan ${args.paymentMethod} telah berhasil!" else formatDescriptionDiscount()

            tvTitle.text = getString(R.string.jaldezo_sdk_thank_you)
            tvDescription.text = description
            tvAmount.text = formatAmount(args.amount)
            tvTransactionDate.text = "${args.createdAt} WIB"

            llMerchantInfo.isVisible = true

            tvMerchantName.text = args.merchantName

            // The primary button closes the flow and reports completion, while the secondary
            // button opens the transaction detail.
            componentBottomBar.buttonPrimaryLabel = getString(R.string.jaldezo_sdk_back_to_home)
            componentBottomBar.buttonSecondaryLabel = getString(R.string.jaldezo_sdk_see_detail_transaction)
            componentBottomBar.onClickButtonPrimary {
                activity?.finish()
                InternalJaldeZoQris.internalEventListener.onTransactionComplete()
                // The tracking event is sent after finish() is requested; finish only schedules
                // the activity to close, so this callback still runs to the end.
                JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Notification Homepage Clicked")
            }
            componentBottomBar.onClickButtonSecondary {
                JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Notification Detail Clicked")
                val direction = TransactionResultFragmentDirections.actionToTransactionDetailFragment(
                    transactionId = args.transactionId,
                    transactionHistoryResult = args.transactionHistoryResult,
                    paymentMethod = args.paymentMethod,
                    referenceNumber = args.referenceNumber,
                    qrType = args.qrType
                )
                findNavController().navigate(direction)
            }
            // Runs last so the upload-receipt row is only considered on the ordinary success
            // layout.
            setUploadReceipt()
        }
    }

    /**
     * Tap-out success layout. The text is fixed in Indonesian, no tracking events are sent, and
     * closing reports completion.
     */
    private fun setTransactionDetailTapOut() {
        setUpLottie(R.raw.transaction_success)
        with(binding) {
            tvAmount.text = formatAmount(args.amount)
            tvTitle.text = getString(R.string.jaldezo_sdk_qris_tap_out_title)
            tvDescription.text = "Tap-out menggunakan saldo jaldezo telah berhasil!"

            tvTransactionDate.text = "${args.createdAt} WIB"

            llMerchantInfo.isVisible = true

            tvMerchantName.text = args.merchantName

            componentBottomBar.buttonSecondaryLabel = getString(R.string.jaldezo_sdk_back_to_home)
            componentBottomBar.buttonPrimaryLabel = getString(R.string.jaldezo_sdk_see_detail_transaction)
            componentBottomBar.onClickButtonPrimary {
                val direction = TransactionResultFragmentDirections.actionToTransactionDetailFragment(
                    transactionId = args.transactionId,
                    transactionHistoryResult = args.transactionHistoryResult,
                    paymentMethod = args.paymentMethod,
                    referenceNumber = args.referenceNumber,
                    qrType = args.qrType
                )
                findNavController().navigate(direction)
            }
            componentBottomBar.onClickButtonSecondary {
                activity?.finish()
                InternalJaldeZoQris.internalEventListener.onTransactionComplete()
            }
        }
    }

    /**
     * Tap-in success layout. The description states that the total amount is held until tap-out,
     * and tvAmount is left unset.
     */
    private fun setTransactionDetailTapIn() {
        setUpLottie(R.raw.transaction_success)
        with(binding) {
            val description = "Saldo sebesar ${formatAmount(args.totalAmount)} ditahan hingga kamu berhasi tap-out."

            tvTitle.text = getString(R.string.jaldezo_sdk_qris_tap_in_title)
            tvDescription.text = description

            tvTransactionDate.text = "${args.createdAt} WIB"

            llMerchantInfo.isVisible = true

            tvMerchantName.text = args.merchantName

            componentBottomBar.buttonSecondaryLabel = getString(R.string.jaldezo_sdk_back_to_home)
            componentBottomBar.buttonPrimaryLabel = getString(R.string.jaldezo_sdk_see_detail_transaction)
            componentBottomBar.onClickButtonPrimary {
                val direction = TransactionResultFragmentDirections.actionToTransactionDetailFragment(
                    transactionId = args.transactionId,
                    transactionHistoryResult = args.transactionHistoryResult,
                    paymentMethod = args.paymentMethod,
                    referenceNumber = args.referenceNumber,
                    qrType = args.qrType
                )
                findNavController().navigate(direction)
            }
            componentBottomBar.onClickButtonSecondary {
                activity?.finish()
                InternalJaldeZoQris.internalEventListener.onTransactionComplete()
            }
        }
    }

    /**
     * CPM result layout, drawn with the success animation. The description is a fixed prompt to
     * check the detail, and closing reports completion.
     */
    private fun setTransactionDetailCpm() {
        setUpLottie(R.raw.transaction_success)
        with(binding) {
            tvTitle.text = getString(R.string.jaldezo_sdk_payment_cpm)
            tvDescription.text = "Cek detail transaksi dan pantau status transaksimu"
            tvAmount.text = formatAmount(args.amount)
            tvTransactionDate.text = "${args.createdAt} WIB"

            llMerchantInfo.isVisible = true

            tvMerchantName.text = args.merchantName

            componentBottomBar.buttonSecondaryLabel = getString(R.string.jaldezo_sdk_back_to_home)
            componentBottomBar.buttonPrimaryLabel = getString(R.string.jaldezo_sdk_see_detail_transaction)
            componentBottomBar.onClickButtonPrimary {
                val direction = TransactionResultFragmentDirections.actionToTransactionDetailFragment(
                    transactionId = args.transactionId,
                    transactionHistoryResult = args.transactionHistoryResult,
                    paymentMethod = args.paymentMethod,
                    referenceNumber = args.referenceNumber,
                    qrType = args.qrType
                )
                findNavController().navigate(direction)
            }
            componentBottomBar.onClickButtonSecondary {
                activity?.finish()
                InternalJaldeZoQris.internalEventListener.onTransactionComplete()
            }
        }
    }

    /**
     * Loads the given raw Lottie resource into the icon and loops it until the view is gone.
     */
    private fun setUpLottie(rawRes: Int) {
        with(binding) {
            lottieIcon.setAnimation(rawRes)
            lottieIcon.repeatCount = LottieDrawable.INFINITE
            lottieIcon.playAnimation()
        }
    }

    /**
     * Shows the upload-receipt row only for non-cobrand configurations when the payment method
     * text is exactly "saldo Business Account" and a reference number exists. Otherwise the row's
     * visibility is left as the layout defines it.
     */
    private fun setUploadReceipt() {
        val isCobrand = InternalJaldeZoQris.configuration.isCobrand
        if (!isCobrand && args.paymentMethod == "saldo Business Account" && args.referenceNumber != null) {
            binding.componentUploadReceipt.apply {
                visibility = View.VISIBLE
                setIcon(R.drawable.jaldezo_sdk_ic_file_orange)
                setLabel(getString(R.string.jaldezo_sdk_add_receipt))
                setTrailingButton(
                    R.drawable.jaldezo_sdk_ic_camera_outline_blue,
                    getString(R.string.jaldezo_sdk_take_photo)
                )

                setButtonClickListener {
                    // The reference number is placed as a query parameter of the SDK's
                    // custom-scheme deep link, which another component must handle.
                    val uri = "jaldezo-sdk://business/UPLOADRECEIPT?referenceNumber=${args.referenceNumber}"
                    val deepLinkIntentFilter = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // Starting an activity from the application context needs
                    // FLAG_ACTIVITY_NEW_TASK, which is why the flag is added to the intent above.
                    context.applicationContext.startActivity(deepLinkIntentFilter)
                }
                setBackgroundColorRes(R.color.orange_50)
            }
        }
    }

    /**
     * Sets up behaviour that does not depend on the result state: back navigation and a reset of
     * the cached payment selection.
     */
    override fun initComponent() {
        // Bound to viewLifecycleOwner, so the callback is removed with the view. System back
        // returns to the scanner instead of the previous screen in the flow.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().popBackStack(R.id.scannerFragment, false)
        }

        // Resets the cached selection to BALANCE and overwrites the fund identifier with an empty
        // string, so later screens reading the cache see this selection rather than the one used
        // for the transaction.
        cache.setSelectedPaymentMethodCode(PaymentMethodEnum.BALANCE)
        cache.setSelectedPaymentMethodFundIdentifier("")
    }

    /**
     * Maps every emitted state to its render method; each method overwrites texts and button
     * handlers, so a later emission replaces the earlier layout.
     */
    override fun initObserver() {
        // The flow is collected through the lifecycle-aware helper, so rendering only touches the
        // binding while the view exists.
        collectLatestLifecycleFlow(flow = viewModel.transactionResultSharedFlow) {
            when (it) {
                is TransactionResultState.Success -> setTransactionDetailSuccess()
                is TransactionResultState.Pending -> setTransactionDetailPending()
                is TransactionResultState.Failed -> setTransactionDetailFailed()
                is TransactionResultState.Cpm -> setTransactionDetailCpm()
                is TransactionResultState.TapIn -> setTransactionDetailTapIn()
                is TransactionResultState.TapOut -> setTransactionDetailTapOut()
                is TransactionResultState.MpmTransferSuccess -> setTransactionDetailMpmTransferSuccess()
                is TransactionResultState.MpmTransferPending -> setTransactionDetailMpmTransferPending()
                is TransactionResultState.MpmTransferFailed -> setTransactionDetailMpmTransferFailed()
            }
        }
    }

    /**
     * Chooses which validation the view model runs. Only args.qrType and args.status are sent, and
     * the resulting state comes back through initObserver.
     */
    override fun loadData() {
        // TAP_OUT and CPM share validateCpmTransaction and are told apart by the qrType passed in.
        // MPM_TRANSFER sends only the status, and any other or unknown qrType falls back to
        // validateStatus.
        when(args.qrType) {
            "TAP_IN" -> viewModel.validateCpmTapInTransaction(args.qrType, args.status)
            "TAP_OUT" -> viewModel.validateCpmTransaction(args.qrType, args.status)
            "MPM_TRANSFER" -> viewModel.validateMpmTransferTransaction(args.status)
            "CPM" -> viewModel.validateCpmTransaction(args.qrType, args.status)
            else -> viewModel.validateStatus(args.status)
        }
    }
}
