/*
 * Shows a QRIS transfer QR code for an optional amount and regenerates it whenever the amount
 * changes or its countdown runs out. The amount comes from the navigation argument and is seeded
 * into the current back stack entry's saved state under "selected_amount". Observing that key
 * updates the amount text and asks the view model for a new QR. A success state fills in the
 * beneficiary, draws the QR with a centred logo and starts the expiry countdown, while an error
 * state offers retry or leaving. Leaving through "back to home" reports a failed transaction to
 * the SDK listener and finishes the host activity.
 */
package com.jaldezo.qris.sdk.internal.ui.mpmtransfer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.FragmentMpmTransferBinding
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.enums.BadgeType
import com.jaldezo.qris.sdk.internal.enums.BottomSheetStyle
import com.jaldezo.qris.sdk.internal.helpers.ImageHelper
import com.jaldezo.qris.sdk.internal.helpers.PriceFormatter
import com.jaldezo.qris.sdk.internal.helpers.ShareIntentHelper
import com.jaldezo.qris.sdk.internal.helpers.collectLatestLifecycleFlow
import com.jaldezo.qris.sdk.internal.helpers.viewBinding
import com.jaldezo.qris.sdk.internal.helpers.viewModelFactory
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DialogBottomSheet
import com.jaldezo.qris.sdk.internal.ui.mpmtransfer.viewstate.MpmTransferViewState

import java.util.Locale

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

internal class MpmTransferFragment : ApFragment(R.layout.fragment_mpm_transfer) {

    internal val binding by viewBinding(FragmentMpmTransferBinding::bind)

    private val args: MpmTransferFragmentArgs by navArgs()

    /**
     * The view model is built with the transfer service taken from the shared service container.
     */
    internal val viewModel by viewModels<MpmTransferVm> {
        viewModelFactory { MpmTransferVm(Container.serviceContainer.mpmTransferService) }
    }

    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    private val dialogBottomSheet by lazy { DialogBottomSheet(requireContext()) }

    private val imageHelper by lazy { ImageHelper() }

    private val shareIntentHelper by lazy { ShareIntentHelper() }

    /**
     * Holds the running countdown so startTimer can cancel the previous one and onDestroyView can
     * stop ticks that would otherwise touch a destroyed binding.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Requested QR width and height in pixels.
     */
    private val barcodeSize = 1000

    /**
     * Last amount read from saved state, reused by retry and by timer expiry so a regenerated QR
     * keeps the same amount; zero or less hides the amount text.
     */
    internal var currentAmount: Long = 0L

    /**
     * Encodes the content with ZXing, copies it into a bitmap pixel by pixel, then draws the app
     * logo over the centre and shows the result in ivQr.
     */
    private fun generateQrCode(qrContent: String) {
        try {
            // Error correction level H lets the code stay readable even though the logo covers its
            // centre; margin 1 keeps the quiet zone narrow.
            val hints = hashMapOf(
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
                EncodeHintType.MARGIN to 1
            )

            val bitMatrix = QRCodeWriter().encode(
                qrContent,
                BarcodeFormat.QR_CODE,
                barcodeSize,
                barcodeSize,
                hints
            )

            val width = bitMatrix.width
            val height = bitMatrix.height
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

            // Sets each pixel individually, so a 1000 by 1000 matrix takes one million setPixel
            // calls.
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }

            val context = requireContext()
            val logo = ContextCompat.getDrawable(
                context,
                R.mipmap.jaldezo_sdk_ic_logo_white_border_foreground
            )
            // If the drawable is missing, logoBitmap is null and the plain QR is shown.
            val logoBitmap = logo?.let { it.toBitmap() }

            val resultBitmap = Bitmap.createBitmap(
                width,
                height,
                bitmap.config ?: Bitmap.Config.RGB_565
            )

            val canvas = Canvas(resultBitmap)
            canvas.drawBitmap(bitmap, 0f, 0f, null)

            // Draw the logo in the centre of the QR code
            logoBitmap?.let {
                // With a width of 1000 the logo is 200 by 200, covering about 4% of the code.
                val logoSize = width / 5
                val scaledLogo = Bitmap.createScaledBitmap(it, logoSize, logoSize, false)

                // For width 1000 and logo 200, x = (1000 - 200) / 2 = 400, so the logo spans
                // pixels 400 to 599.
                val x = (width - scaledLogo.width) / 2
                val y = (height - scaledLogo.height) / 2

                canvas.drawBitmap(scaledLogo, x.toFloat(), y.toFloat(), null)
            }

            binding.ivQr.setImageBitmap(resultBitmap)

        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    private fun handleBackToHome() {
        InternalJaldeZoQris.internalEventListener.onTransactionFailed()
        activity?.finish()
    }

    /**
     * The primary button keeps the user on this screen; only the secondary button navigates up.
     */
    private fun showBackConfirmationDialog() {
        dialogBottomSheet.show(
            illustration = R.drawable.jaldezo_sdk_ic_illustration_confirm,
            title = getString(R.string.jaldezo_sdk_mpm_back_confirmation_title),
            description = getString(R.string.jaldezo_sdk_mpm_back_confirmation_description),
            buttonPrimaryLabel = getString(R.string.jaldezo_sdk_mpm_back_confirmation_positive),
            onPrimaryButton = {},
            buttonSecondaryLabel = getString(R.string.jaldezo_sdk_mpm_back_confirmation_negative),
            onSecondaryButton = { findNavController().navigateUp() },
            bottomSheetStyle = BottomSheetStyle.HORIZONTAL,
        )
    }

    /**
     * Retry regenerates with currentAmount; dismissing the sheet is treated the same as choosing
     * back to home.
     */
    private fun showErrorDialog() {
        dialogBottomSheet.show(
            illustration = R.drawable.jaldezo_sdk_ic_illustration_error,
            title = getString(R.string.jaldezo_sdk_generate_qris_mpm_transfer_failed_title),
            description = getString(R.string.jaldezo_sdk_generate_qris_mpm_transfer_failed_message),
            buttonPrimaryLabel = getString(R.string.retry),
            onPrimaryButton = {
                viewModel.generateQr(amount = currentAmount)
            },
            buttonSecondaryLabel = getString(R.string.jaldezo_sdk_back_to_home),
            onSecondaryButton = {
                handleBackToHome()
            },
            onDismissed = {
                handleBackToHome()
            },
            bottomSheetStyle = BottomSheetStyle.VERTICAL,
        )
    }

    /**
     * Cancels any earlier countdown first, so repeated successes never leave two timers updating
     * the badge.
     */
    private fun startTimer(durationMillis: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(durationMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Seconds are floored, so 75,400 ms left gives 75 seconds, shown as "01:15".
                val totalSeconds = millisUntilFinished / 1000
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                binding.badgeExpiry.badgeLabel = String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    minutes,
                    seconds,
                )

                // At 15 seconds or less the badge turns DANGER; the checks avoid reassigning the
                // same type on every tick.
                val isDanger = millisUntilFinished <= DANGER_THRESHOLD_MS
                if (isDanger) {
                    if (binding.badgeExpiry.badgeType != BadgeType.DANGER) {
                        binding.badgeExpiry.badgeType = BadgeType.DANGER
                    }
                } else {
                    if (binding.badgeExpiry.badgeType != BadgeType.LIGHT) {
                        binding.badgeExpiry.badgeType = BadgeType.LIGHT
                    }
                }
            }

            override fun onFinish() {
                binding.badgeExpiry.badgeLabel = "00:00"
                binding.badgeExpiry.badgeType = BadgeType.DANGER
                // Expiry requests a new QR with the same amount, and its success state starts a
                // fresh timer.
                viewModel.generateQr(amount = currentAmount)
            }
        }.start()
    }

    /**
     * Both branches set the same expiry label; the formatted amount is shown only when it is
     * positive.
     */
    private fun updateUi(amount: Long) {
        if (amount > 0) {
            binding.tvExpiryLabel.text = getString(R.string.jaldezo_sdk_mpm_expiry_info)
            binding.tvAmount.visibility = View.VISIBLE
            binding.tvAmount.text = PriceFormatter.formatIdr(amount.toDouble())
            binding.tvNote.visibility = View.GONE
        } else {
            binding.tvExpiryLabel.text = getString(R.string.jaldezo_sdk_mpm_expiry_info)
            binding.tvAmount.visibility = View.GONE
            binding.tvNote.visibility = View.GONE
        }
    }

    override fun initComponent() {
        super.initComponent()
        binding.toolbar.onBackButtonClick {
            showBackConfirmationDialog()
        }
        // The callback is tied to the view lifecycle, so system back shows the confirmation only
        // while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            showBackConfirmationDialog()
        }

        // Cleared until a success state supplies the beneficiary info.
        binding.tvInfo.text = ""

        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        // Writes the argument only when the key is absent, so an amount already stored there is
        // not overwritten when the view is recreated.
        if (savedStateHandle?.contains("selected_amount") != true) {
            savedStateHandle?.set("selected_amount", args.amount)
        }
    }

    override fun initEventListener() {
        super.initEventListener()
        binding.btnSetAmount.setOnClickListener {
            val action = MpmTransferFragmentDirections
                .actionMpmTransferFragmentToMpmTransferAmountFragment()
            findNavController().navigate(action)
        }

        // Renders containerShare into an image and shares it; if no URI is produced, nothing
        // happens.
        binding.btnShare.setOnClick {
            val uri = imageHelper.createBitmapUriFromView(
                requireContext(),
                binding.containerShare,
            )
            if (uri != null) {
                shareIntentHelper.shareImageToOtherApp(
                    activity = requireActivity(),
                    uri = uri,
                    description = getString(R.string.jaldezo_sdk_mpm_share_qris)
                )
            }
        }

        // LiveData delivers the current value when observed, so the seeded amount triggers the
        // first QR request here and later changes trigger new ones.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Long>("selected_amount")?.observe(viewLifecycleOwner) { amount ->
            currentAmount = amount
            updateUi(currentAmount)
            viewModel.generateQr(amount = amount)
        }
    }

    override fun initObserver() {
        super.initObserver()

        // Only success and error states change the UI; any other state is ignored.
        collectLatestLifecycleFlow(viewModel.getGenerateQrState()) { state ->
            when (state) {
                is MpmTransferViewState.GenerateQrSuccess -> {
                    state.data.beneficiary?.let { beneficiary ->
                        binding.tvName.text = beneficiary.beneficiaryName
                        // Takes the first character of the name in upper case; a null name leaves
                        // the initial empty.
                        binding.tvAvatarInitial.text = beneficiary.beneficiaryName
                            ?.take(1)
                            ?.uppercase()
                        // If customerPan is null, only the "JaldeZo - " prefix is shown.
                        binding.tvInfo.text = "JaldeZo - ${beneficiary.customerPan ?: ""}"
                    }

                    state.data.qrContent?.let {
                        generateQrCode(it)
                    }

                    // expiryTime is taken as seconds, so 300 becomes 300,000 ms; a null value
                    // falls back to 180,000 ms.
                    val expiryMillis =
                        state.data.expiryTime?.toLong()?.times(1000) ?: DEFAULT_TIMER_MS
                    startTimer(expiryMillis)
                }

                is MpmTransferViewState.GenerateQrError -> {
                    showErrorDialog()
                }

                else -> Unit
            }
        }
    }

    /**
     * Only delegates to the base class; loading starts from the saved-state observer instead.
     */
    override fun loadData() {
        super.loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so neither onTick nor onFinish runs against a released binding.
        countDownTimer?.cancel()
    }

    companion object {
        /**
         * Default countdown of three minutes and a danger threshold of fifteen seconds, both in
         * milliseconds.
         */
        private const val DEFAULT_TIMER_MS = 180_000L
        private const val DANGER_THRESHOLD_MS = 15_000L
    }
}
