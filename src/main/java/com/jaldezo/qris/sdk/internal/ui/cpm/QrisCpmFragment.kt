/*
 * Shows a one-time payment QR code that the customer presents, unlocked by a PIN, with a
 * three-minute validity countdown and status polling. `loadData` asks for the balance and opens
 * the PIN dialog. A correct PIN leads to `PinAuthSuccess`, which draws the QR bitmap with a
 * centred logo and hands it to `validateBitmap`. `GenerateSucceeded` then shows the bitmap, starts
 * the countdown and starts polling. The flags `isExpired` and `isStatusPending`, together with
 * `qrId`, are shared by the timer, the poll loop, the status observer and the renew button, and
 * decide when polling stops.
 */
package com.jaldezo.qris.sdk.internal.ui.cpm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.scale
import androidx.core.graphics.set
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.FragmentQrisCpmBinding
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.data.models.request.CpmType
import com.jaldezo.qris.sdk.internal.enums.BadgeType
import com.jaldezo.qris.sdk.internal.enums.BottomSheetStyle
import com.jaldezo.qris.sdk.internal.helpers.PriceFormatter
import com.jaldezo.qris.sdk.internal.helpers.collectLatestLifecycleFlow
import com.jaldezo.qris.sdk.internal.helpers.viewBinding
import com.jaldezo.qris.sdk.internal.helpers.viewModelFactory
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DialogBottomSheet
import com.jaldezo.qris.sdk.internal.shared.component.pin.PinDialog
import com.jaldezo.qris.sdk.internal.shared.component.popup.DlgInfoPopupFullScreen
import com.jaldezo.qris.sdk.internal.ui.cpm.viewstate.QrisCpmBalanceViewState
import com.jaldezo.qris.sdk.internal.ui.cpm.viewstate.QrisCpmCheckStatusViewState
import com.jaldezo.qris.sdk.internal.ui.cpm.viewstate.QrisCpmViewState
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.DialogPopUpViewData
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The layout id given to `ApFragment` is inflated again by `onCreateView`, which also sets
 * `FLAG_SECURE` on the host window before any view exists.
 */
internal class QrisCpmFragment : ApFragment(R.layout.fragment_qris_cpm) {
    private val binding by viewBinding(FragmentQrisCpmBinding::bind)
    /**
     * The factory builds the view model from three services taken from
     * `Container.serviceContainer`, so that container must be populated before this fragment is
     * first shown.
     */
    private val viewModel by viewModels<QrisCpmVm> {
        viewModelFactory {
            QrisCpmVm(
                Container.serviceContainer.paymentMethodService,
                Container.serviceContainer.cpmService,
                Container.serviceContainer.transactionDetailService
            )
        }
    }

    /**
     * Holds the running countdown so that renew and `onDestroyView` can cancel it; null before the
     * first successful generation and after cancelling.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Together with `isStatusPending`, this ends the poll loop in `checkStatus` once `isExpired`
     * is true and `isStatusPending` is false.
     */
    private var isExpired = false
    private var isStatusPending = true
    private var originalBrightness: Float? = null
    /**
     * Id of the QR that is currently shown; it stays 0 until the first `PinAuthSuccess`. A poll
     * loop keeps running only while its own id still equals this value.
     */
    private var qrId: Long = 0L
    private var qrContent: String? = null
    private var cpmType = CpmType.GENERATE

    /**
     * The lazy dialogs call `requireContext()` on first use, so they must first be touched while
     * the fragment is attached.
     */
    private val dialogPin by lazy {
        PinDialog(requireContext())
    }

    private val dialogBottomSheet by lazy {
        DialogBottomSheet(requireContext())
    }

    private val dialogPopupFullScreen by lazy {
        DlgInfoPopupFullScreen(requireContext())
    }

    /**
     * 3 * 60 * 1000 = 180,000 ms, so each QR counts down from about 03:00 in 1-second ticks.
     */
    private val countDownTimeInMilliseconds: Long = 3 * 60 * 1000
    private val countDownIntervalInMilliseconds = 1000L
    /**
     * The square encode size in pixels passed to the QR writer, which pads the code up to this
     * size.
     */
    private val barcodeHeight = 1500
    private val barcodeWidth = 1500

    /**
     * `onTick` compares against this value, so the badge turns DANGER and renew unlocks during
     * roughly the last 15 ticks (for example at 15,900 ms, shown as 00:15).
     */
    private val COUNTDOWN_WARNING_THRESHOLD_MS = 16_000L

    override fun initEventListener() {
        super.initEventListener()

        // Both the toolbar back and system back return to the scanner and keep it on the stack
        // (`inclusive = false`), leaving the payment flow rather than popping one step.
        binding.toolbar.onBackButtonClick {
            findNavController().popBackStack(R.id.scannerFragment, false)
        }

        // Registering with `viewLifecycleOwner` removes this callback automatically when the view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().popBackStack(R.id.scannerFragment, false)
        }

        binding.btnRenew.setOnClick {
            // Cancelling the old timer stops its `onFinish` from marking the new QR as expired or
            // showing the timeout screen over it.
            countDownTimer?.cancel()
            countDownTimer = null

            // These flags let the next `checkStatus` loop run. An older loop whose id still equals
            // `qrId` also keeps polling until a new `PinAuthSuccess` replaces `qrId`.
            isStatusPending = true
            isExpired = false

            // The button stays disabled until the next countdown falls below
            // COUNTDOWN_WARNING_THRESHOLD_MS, where onTick enables it again, or until generation fails.
            binding.btnRenew.setBtnDisabled(true)
            binding.tvTitleTimeout.isVisible = false
            binding.tvMessageTimeout.isVisible = false
            binding.tvQrCpmLimitAmount.isVisible = true

            binding.tvQrCpm.isVisible = true
            // This undoes the 180dp size and 48dp margin set by `showTimeOut`, restoring the 300dp
            // QR area and 24dp margin.
            binding.ivQr.layoutParams.width = dpToPx(300)
            binding.ivQr.layoutParams.height = dpToPx(300)
            (binding.ivQr.layoutParams as MarginLayoutParams).topMargin = dpToPx(24)

            // Each renew needs a fresh PIN, because a new code is only produced through
            // `generateQris`.
            showPinDialog()
        }
    }

    override fun initObserver() {
        super.initObserver()

        // `collectLatest` semantics: if a new state arrives while a block is still running, that
        // block is cancelled and the new state is handled.
        collectLatestLifecycleFlow(viewModel.generateQrSharedFlow) {
            when (it) {
                is QrisCpmViewState.GenerateSucceeded -> {
                    binding.ivQr.setImageBitmap(it.bitmap)
                    // The countdown and polling start only once a bitmap is shown. `checkStatus`
                    // receives the `qrId` saved in `PinAuthSuccess`, which is what ties the loop
                    // to this QR.
                    countDownExpireTime()
                    checkStatus(qrId)
                }

                is QrisCpmViewState.GenerateFailed -> {
                    showTimeOut()
                    binding.btnRenew.setBtnDisabled(false)
                }

                is QrisCpmViewState.GetDetailSuccess -> {
                    val transactionId = it.transactionId
                    val status = it.status
                    val merchantName = it.transactionHistoryResult.merchantName
                    val amout = it.amount
                    val dateTime = it.dateTime
                    val transactionHistoryResult = it.transactionHistoryResult
                    val paymentMethod = getString(R.string.transaction_result_method_ap)
                    val discount = it.transactionHistoryResult.discount
                    val totalAmount = it.transactionHistoryResult.totalAmount
                    val transactionNumber = it.transactionHistoryResult.transactionNumber

                    // The generated direction takes the values positionally, so their order must
                    // match the argument order of the navigation graph. "CPM" marks the origin of
                    // the transaction for the result screen.
                    QrisCpmFragmentDirections.actionCpmFragmentToTransactionResultFragment(
                        transactionNumber,
                        transactionId,
                        status,
                        merchantName,
                        dateTime,
                        amout,
                        "CPM",
                        transactionHistoryResult,
                        paymentMethod,
                        discount,
                        totalAmount,
                    ).also { action ->
                        findNavController().navigate(action)
                    }
                }

                is QrisCpmViewState.GetDetailFailed -> {
                    showTimeOut()
                }

                is QrisCpmViewState.PinAuthSuccess -> {
                    // Stored before bitmap generation so that the later `GenerateSucceeded` polls
                    // for this QR's id.
                    qrContent = it.qrContent
                    qrId = it.id

                    lifecycleScope.launch {
                        val drawable = ContextCompat.getDrawable(
                            requireContext(),
                            R.mipmap.jaldezo_sdk_ic_logo_white_border_foreground
                        )
                        // If the logo drawable cannot be loaded, `qrBitmap` becomes null, and that
                        // null is passed on to `validateBitmap` without drawing any QR.
                        val bitmap = drawable?.toBitmap()
                        val qrBitmap = bitmap?.let { logo ->
                            generateQRCodeWithLogo(it.qrContent, logo)
                        }
                        viewModel.validateBitmap(qrBitmap)
                    }

                    // The dialog is cleared before hiding, so a later renew opens it with an empty
                    // PIN.
                    dialogPin.resetPin()
                    dialogPin.hide()
                }

                is QrisCpmViewState.ErrorPinNotMatch -> {
                    // A wrong PIN keeps the dialog open with the error message and an empty field
                    // for another attempt.
                    dialogPin.showError(it.message)
                    dialogPin.resetPin()
                }

                is QrisCpmViewState.ErrorPinPermanentLock -> {
                    dialogPin.resetPin()
                    // Dismissing the sheet and pressing its button both report a failed
                    // transaction and close the whole host activity.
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

                is QrisCpmViewState.ErrorPinTemporaryLock -> {
                    dialogPin.resetPin()
                    // Same exit as the permanent lock, but the description comes from the message
                    // in the state.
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

                is QrisCpmViewState.PinAuthError -> {
                    dialogPin.resetPin()
                    dialogPin.hide()
                    // The primary "retry" action returns to the scanner, and the secondary action
                    // reports failure and finishes the activity.
                    dialogPopupFullScreen.show(
                        data = DialogPopUpViewData(
                            title = getString(R.string.jaldezo_sdk_generate_qris_cpm_failed_title),
                            desc = getString(R.string.jaldezo_sdk_generate_qris_cpm_failed_message),
                            image = R.drawable.jaldezo_sdk_ic_illustration_error,
                            button = getString(R.string.retry),
                        ),
                        primaryButton = getString(R.string.retry),
                        secondaryButton = getString(R.string.jaldezo_sdk_back_to_home),
                        onPrimaryClick = {
                            findNavController().popBackStack(R.id.scannerFragment, false)
                        },
                        onSecondaryClick = {
                            InternalJaldeZoQris.internalEventListener.onTransactionFailed()
                            activity?.finish()
                        }
                    )
                }

                is QrisCpmViewState.TransactionTokenExpired -> {
                    dialogPin.resetPin()
                    dialogPin.hide()
                    // Both the button and a dismiss go back to the scanner, where a new
                    // transaction can start.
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
            }
        }

        collectLatestLifecycleFlow(viewModel.paymentMethodSharedFlow) {
            when (it) {
                is QrisCpmBalanceViewState.BalanceSuccess -> {
                    // Marks the balance as the selected payment method only on success, and the
                    // error branch clears that selection.
                    binding.balancePaymentMethod.setValue(PriceFormatter.formatIdr(it.amount))
                    binding.balancePaymentMethod.setPaymentSelected(true)
                    binding.balancePaymentMethod.hideWarning()
                    binding.balancePaymentMethod.hideTopUpButton()
                }

                is QrisCpmBalanceViewState.BalanceError -> {
                    // "Rp-" is shown when the balance cannot be loaded. The top-up button is
                    // hidden in both branches.
                    binding.balancePaymentMethod.setValue("Rp-")
                    binding.balancePaymentMethod.setPaymentSelected(false)
                    binding.balancePaymentMethod.showWarning(
                        warning = it.message
                    )
                    binding.balancePaymentMethod.hideTopUpButton()
                }
            }
        }

        collectLatestLifecycleFlow(viewModel.checkStatusSharedFlow) {
            when (it) {
                is QrisCpmCheckStatusViewState.CheckStatusSuccess -> {
                    // Any other status string matches no branch, so the flags stay the same and
                    // polling continues.
                    when (it.status) {
                        "PENDING" -> {
                            // While the status is PENDING the loop condition stays true, so
                            // polling continues.
                            isStatusPending = true
                            isExpired = true
                        }

                        "PAID" -> {
                            // A final status stops the loop after this pass and fetches details,
                            // whose `GetDetailSuccess` navigates to the result screen.
                            isStatusPending = false
                            isExpired = true
                            viewModel.getDetailTransaction(it.transactionId.toString())
                        }

                        "VOID" -> {
                            isStatusPending = false
                            isExpired = true
                            viewModel.getDetailTransaction(it.transactionId.toString())
                        }

                        "EXPIRED" -> {
                            // The server reports expiry, so polling stops; details are not
                            // fetched.
                            isStatusPending = false
                            isExpired = true
                        }
                    }
                }

                is QrisCpmCheckStatusViewState.CheckStatusError -> {
                    // A failed check shows the timeout visuals but changes no flag, so the loop
                    // keeps polling.
                    showTimeOut()
                }

            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The balance request runs alongside the PIN entry rather than waiting for it.
        viewModel.requestBalance()
        showPinDialog()
    }

    private fun showPinDialog() {
        // The first lambda receives the entered PIN, and the second runs when the dialog is
        // cancelled, returning to the scanner.
        dialogPin.show(
            { pinCode ->
                viewModel.generateQris(pin = pinCode, cpmType = cpmType)
            },
            {
                findNavController().popBackStack(R.id.scannerFragment, false)
            }
        )
    }

    private fun checkStatus(id: Long) {
        // This uses the fragment's `lifecycleScope`, not the view's, so the loop can outlive the
        // view. `onDestroyView` ends it by setting the flags.
        lifecycleScope.launch {
            // Poll every 10 seconds until the status is settled and the QR has expired, or a
            // renewed QR takes over the polling
            while ((isStatusPending || !isExpired) && id == qrId) {
                // Checks once right away, then every 10 s. The result comes back through
                // `checkStatusSharedFlow`, not as a return value.
                viewModel.checkStatus(id)
                delay(10_000)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // `FLAG_SECURE` stops the window from appearing in screenshots, screen recordings and
        // non-secure displays while the QR can be shown. It applies to the whole activity window
        // until `onDestroyView` clears it.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        return inflater.inflate(R.layout.fragment_qris_cpm, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Brightness is raised only while the fragment is resumed, and `onPause` undoes it, so
        // leaving the app does not leave the screen at full brightness.
        enableCpmBrightness()
    }

    override fun onPause() {
        super.onPause()
        restoreBrightness()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Cancelled here so that no tick or `onFinish` runs after the view is gone.
        countDownTimer?.cancel()
        countDownTimer = null

        // These are the values that make the `checkStatus` loop condition false, so the
        // fragment-scoped poll stops after its current delay.
        isExpired = true
        isStatusPending = false

        // `onPause` normally restores brightness first; calling it again here does no harm,
        // because without a saved value the override goes back to the system default.
        restoreBrightness()
    }

    /**
     * A new timer is created and started for each successful generation. Renew cancels the
     * previous one before that happens.
     */
    private fun countDownExpireTime() {
        // Create the countdown timer and start it
        countDownTimer = object : CountDownTimer(
            countDownTimeInMilliseconds,
            countDownIntervalInMilliseconds
        ) {
            // Example: at 75,000 ms remaining, 75,000/1000/60 = 1 and 75,000/1000%60 = 15, so the
            // badge shows "01:15".
            override fun onTick(millisUntilFinished: Long) {
                // Safety check to prevent crashes if the fragment is destroyed mid-tick
                if (view == null) {
                    cancel()
                    return
                }

                val timeText = String.format(
                    Locale("id", "ID"),
                    "%02d:%02d", // Using %02d to ensure single digits have a leading zero (e.g. 09:05)
                    millisUntilFinished / 1000 / 60,
                    millisUntilFinished / 1000 % 60
                )

                // Update the badge label
                binding.badge.badgeLabel = timeText

                // Every tick below the threshold enables renew again, so it stays enabled until a
                // renew click disables it.
                if (millisUntilFinished < COUNTDOWN_WARNING_THRESHOLD_MS) {
                    binding.badge.badgeType = BadgeType.DANGER
                    binding.btnRenew.setBtnDisabled(false)
                } else {
                    binding.badge.badgeType = BadgeType.LIGHT
                }
            }

            // Expiry sets the same flag values as `onDestroyView`, which stops the poll loop for
            // this QR.
            override fun onFinish() {
                if (view == null) return

                isExpired = true
                isStatusPending = false

                binding.badge.badgeLabel = "Expired"
                this@QrisCpmFragment.showTimeOut()
            }
        }.start()
    }

    private fun showTimeOut() {
        // Replaces the QR image with a waiting illustration at 180dp, and hides the QR texts while
        // showing the timeout texts.
        binding.ivQr.setImageResource(R.drawable.ic_time_waiting)
        binding.ivQr.layoutParams.width = dpToPx(180)
        binding.ivQr.layoutParams.height = dpToPx(180)
        (binding.ivQr.layoutParams as MarginLayoutParams).topMargin = dpToPx(48)

        binding.tvTitleTimeout.isVisible = true
        binding.tvMessageTimeout.isVisible = true
        binding.tvQrCpmLimitAmount.isVisible = false
        binding.tvQrCpm.isVisible = false
    }

    /**
     * Shows the QR at full brightness and keeps the screen on so a merchant scanner can read it.
     */
    private fun enableCpmBrightness() {
        val window: Window = requireActivity().window
        val layoutParams: WindowManager.LayoutParams = window.attributes

        // Save original brightness once (only if not already saved)
        if (originalBrightness == null) {
            // The value is saved only when none is held, so a repeated resume without a pause does
            // not save 1.0f as the original.
            originalBrightness = layoutParams.screenBrightness
        }

        // Set to max brightness (1.0f = most bright)
        layoutParams.screenBrightness = 1.0f
        // The attributes must be assigned back, because changing the fetched `LayoutParams` copy
        // alone does not update the window.
        window.attributes = layoutParams

        // Also keep the screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * `BRIGHTNESS_OVERRIDE_NONE` hands brightness back to the system setting when no value was
     * saved.
     */
    private fun restoreBrightness() {
        val window: Window = requireActivity().window
        val layoutParams: WindowManager.LayoutParams = window.attributes

        // Restore original brightness (use system default if couldn't save it)
        layoutParams.screenBrightness = originalBrightness ?: WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        window.attributes = layoutParams

        // Remove the screen-on flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Reset the saved value
        originalBrightness = null
    }

    /**
     * Returns null only when encoding throws `WriterException`, which `PinAuthSuccess` then passes
     * to `validateBitmap` as a failed bitmap.
     */
    internal fun generateQRCodeWithLogo(content: String, logo: Bitmap): Bitmap? {
        return try {
            val barcodeWriter = QRCodeWriter()
            // Error-correction level H allows the most damaged area to be recovered, which lets
            // the centred logo hide part of the modules and still scan.
            val matrix = barcodeWriter.encode(
                content,
                BarcodeFormat.QR_CODE,
                barcodeWidth,
                barcodeHeight,
                mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H)
            )
            val matrixWidth = matrix.width
            val matrixHeight = matrix.height

            // Create a new bitmap to hold the QR code
            val qrCodeBitmap = createBitmap(matrixWidth, matrixHeight, Bitmap.Config.RGB_565)
            // Copies each matrix cell to one pixel, so a 1500x1500 matrix means 2,250,000 pixel
            // writes.
            for (x in 0 until matrixWidth) {
                for (y in 0 until matrixHeight) {
                    qrCodeBitmap[x, y] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }

            // Create a new canvas to draw on
            val qrCodeBitmapConfig = qrCodeBitmap.config ?: Bitmap.Config.RGB_565
            val resultBitmap = createBitmap(matrixWidth, matrixHeight, qrCodeBitmapConfig)
            val canvas = Canvas(resultBitmap)

            // Scale the logo to a smaller size
            val logoSize = matrixWidth / 2
            val scaledLogo = logo.scale(logoSize, logoSize, false)

            // Calculate the center position for the logo
            val logoX = (matrixWidth - scaledLogo.width) / 2
            val logoY = (matrixHeight - scaledLogo.height) / 2

            // Draw the QR code first
            canvas.drawBitmap(qrCodeBitmap, 0f, 0f, null)
            // Then draw the logo over the center
            canvas.drawBitmap(scaledLogo, logoX.toFloat(), logoY.toFloat(), null)

            resultBitmap
        } catch (e: WriterException) {
            null
        }
    }

    private fun dpToPx(dp: Int): Int {
        // The result is truncated, not rounded. For example, 300dp at density 2.75 is 825px, and
        // 24dp at density 1.5 is 36px.
        return (dp * requireContext().resources.displayMetrics.density).toInt()
    }
}
