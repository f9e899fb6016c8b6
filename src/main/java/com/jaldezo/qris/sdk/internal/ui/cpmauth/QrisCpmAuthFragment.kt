/*
 * Asks the user for a PIN, sends it with the chosen CPM type to the view model to generate a QR,
 * and turns each resulting view state into navigation, a dialog or an error screen. initComponent
 * sets up the error views and the loading overlay and registers a fragment-result listener that
 * updates cpmType. loadData opens the PIN dialog, and each confirm calls generateQris with the PIN
 * and whatever cpmType holds at that moment. initObserver collects the view model's shared flow;
 * each state either moves on to the CPM screen, shows the error screen, keeps the PIN dialog open
 * with a message, or shows a bottom sheet that ends the flow.
 */
package com.jaldezo.qris.sdk.internal.ui.cpmauth

import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieDrawable
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.FragmentQrisCpmAuthBinding
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.data.models.request.CpmType
import com.jaldezo.qris.sdk.internal.enums.BottomSheetStyle
import com.jaldezo.qris.sdk.internal.helpers.collectLatestLifecycleFlow
import com.jaldezo.qris.sdk.internal.helpers.viewBinding
import com.jaldezo.qris.sdk.internal.helpers.viewModelFactory
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DialogBottomSheet
import com.jaldezo.qris.sdk.internal.shared.component.pin.PinDialog
import com.jaldezo.qris.sdk.internal.ui.cpmauth.viewstate.CpmAuthViewState

class QrisCpmAuthFragment : ApFragment(R.layout.fragment_qris_cpm_auth) {
    private val binding by viewBinding { FragmentQrisCpmAuthBinding.bind(it) }

    /**
     * Both dialogs are created lazily because requireContext() throws while the fragment is
     * detached, so their first use must come after attachment.
     */
    private val dialogPin by lazy { PinDialog(requireContext()) }
    private val dialogBottomSheet by lazy { DialogBottomSheet(requireContext()) }

    /**
     * This stays GENERATE until the fragment result arrives, and it is read only when the PIN is
     * confirmed, so a result that arrives later than the confirm is not used for that request.
     */
    private var cpmType: CpmType = CpmType.GENERATE
    /**
     * The factory builds the view model with the CPM service taken from the shared service
     * container.
     */
    private val viewModel: QrisCpmAuthVm by viewModels {
        viewModelFactory {
            QrisCpmAuthVm(Container.serviceContainer.cpmService)
        }
    }

    /**
     * The loading overlay is left as it is, and the animation is paused so it does not loop while
     * hidden.
     */
    private fun hideErrorScreen() {
        binding.lottieIcon.visibility = View.GONE
        binding.tvTitle.visibility = View.GONE
        binding.tvMessage.visibility = View.GONE
        binding.componentBottomBar.visibility = View.GONE
        binding.lottieIcon.pauseAnimation()
    }

    /**
     * The loading overlay is hidden here so that it does not cover the error content shown on top
     * of it.
     */
    private fun showErrorScreen() {
        binding.lottieIcon.visibility = View.VISIBLE
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvMessage.visibility = View.VISIBLE
        binding.componentBottomBar.visibility = View.VISIBLE
        binding.loadingOverlay.visibility = View.GONE
        binding.lottieIcon.playAnimation()
    }

    override fun initComponent() {
        super.initComponent()
        hideErrorScreen()
        // The failure animation is set once, and the infinite repeat count makes it loop until
        // hideErrorScreen pauses it.
        binding.lottieIcon.setAnimation(R.raw.transaction_failed)
        binding.lottieIcon.repeatCount = LottieDrawable.INFINITE
        // The overlay stays up while the PIN is handled, and only the error screen or the
        // token-expired state hides it again.
        binding.loadingOverlay.visibility = View.VISIBLE
        // The CPM type is handed over as a fragment result; it falls back to GENERATE
        setFragmentResultListener("qrCpmBundleKey") { _, bundle ->
            cpmType = CpmType.valueOf(bundle.getString("cpmType") ?: "GENERATE")
        }
    }

    override fun initEventListener() {
        super.initEventListener()

        // Returns to the scanner screen and keeps the scanner itself on the back stack, because
        // inclusive is false.
        binding.componentBottomBar.onClickButtonPrimary {
            findNavController().popBackStack(R.id.scannerFragment, false)
        }

        // Closes the hosting activity and reports the failure to the SDK's internal event
        // listener.
        binding.componentBottomBar.onClickButtonSecondary {
            activity?.finish()
            InternalJaldeZoQris.internalEventListener.onTransactionFailed()
        }
    }

    override fun initObserver() {
        super.initObserver()
        collectLatestLifecycleFlow(viewModel.generateQrStringSharedFlow) {
            when (it) {
                is CpmAuthViewState.GenerateSuccess -> {
                    // The PIN is cleared and the dialog hidden before moving on, with the QR
                    // content and id passed to the CPM screen.
                    dialogPin.resetPin()
                    dialogPin.hide()
                    navigate(
                        QrisCpmAuthFragmentDirections.navigateCpmAuthFragmentToCpmFragment(
                            it.qrContent,
                            it.id,
                        )
                    )
                }

                is CpmAuthViewState.GenerateError -> {
                    showErrorScreen()
                    dialogPin.resetPin()
                    dialogPin.hide()
                }

                is CpmAuthViewState.ErrorPinNotMatch -> {
                    // The dialog stays open with the message, and the entered digits are cleared
                    // so the user can type the PIN again.
                    dialogPin.showError(it.message)
                    dialogPin.resetPin()
                }

                is CpmAuthViewState.ErrorPinTemporaryLock -> {
                    dialogPin.resetPin()
                    // Both the button and dismissing the sheet report the failure and finish the
                    // activity, so a temporary lock ends the flow without a retry.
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

                is CpmAuthViewState.ErrorPinPermanentLock -> {
                    dialogPin.resetPin()
                    // This works like the temporary lock, but it shows a fixed limit-exceeded text
                    // instead of the message from the state.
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

                is CpmAuthViewState.TransactionTokenExpired -> {
                    // The error screen is not used for this state, so the overlay is hidden here
                    // directly. Retry and dismiss both return to the scanner.
                    binding.loadingOverlay.visibility = View.GONE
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
                        },
                    )
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Dismissing the PIN dialog pops only the current entry, unlike the error paths, which go
        // back to the scanner.
        dialogPin.show(
            primaryClick = { viewModel.generateQris(it, cpmType) },
            dismissClick = {
                findNavController().popBackStack()
            }
        )
    }
}
