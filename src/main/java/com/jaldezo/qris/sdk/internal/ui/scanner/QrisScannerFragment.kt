/*
 * Runs the QRIS scan screen. The camera overlay and the gallery picker produce QR text, and each
 * result goes to QrisScannerVm for inquiry. The view model answers on two flows. The inquiry flow
 * leads to the payment amount, MPM transfer payment or confirmation screen, or to an error bottom
 * sheet. The UI flow drives the tap (NFC) entry. Feature-state events on either flow rebuild the
 * CPM, transfer and tap buttons from InternalJaldeZoQris.configuration. Most error sheets restart
 * the camera scanner when closed, while token and fraud exits notify the internal event listener
 * and finish the activity.
 */
package com.jaldezo.qris.sdk.internal.ui.scanner

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisScannerFragmentBinding
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.data.models.response.QrFeature
import com.jaldezo.qris.sdk.internal.enums.BottomSheetStyle
import com.jaldezo.qris.sdk.internal.enums.PermissionType
import com.jaldezo.qris.sdk.internal.helpers.MpmTransferAdminFeeHelper
import com.jaldezo.qris.sdk.internal.helpers.collectLatestLifecycleFlow
import com.jaldezo.qris.sdk.internal.helpers.requestCameraPermission
import com.jaldezo.qris.sdk.internal.helpers.requestNfcPermission
import com.jaldezo.qris.sdk.internal.helpers.viewBinding
import com.jaldezo.qris.sdk.internal.helpers.viewModelFactory
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DialogBottomSheet
import com.jaldezo.qris.sdk.internal.shared.util.JaldezoQrisSdk
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata.ConfirmationNavArgs
import com.jaldezo.qris.sdk.internal.ui.scanner.viewstate.QrisScannerState
import com.jaldezo.qris.sdk.internal.ui.scanner.viewstate.QrisUIScannerState

/**
 * The screen's lifecycle work sits in the ApFragment hooks initComponent, initEventListener and
 * initObserver, and the camera is stopped in onDestroyView.
 */
class QrisScannerFragment :
    ApFragment(R.layout.qris_scanner_fragment) {
    /**
     * Every camera, toolbar, gallery, flash and button call in this class goes through this
     * binding to the inflated layout.
     */
    private val binding by viewBinding(QrisScannerFragmentBinding::bind)

    /**
     * The factory builds the view model from the scanner service and the shared cache in
     * Container. Because viewModels scopes it to this fragment, both flows observed in
     * initObserver come from one instance.
     */
    private val viewModel by viewModels<QrisScannerVm> {
        viewModelFactory {
            QrisScannerVm(
                Container.serviceContainer.scannerService,
                Container.commonContainer.cache,
            )
        }
    }

    /**
     * The sheet is lazy because requireContext throws before the fragment is attached. The one
     * instance is reused by every dialog below.
     */
    private val dialogBottomSheet by lazy {
        DialogBottomSheet(requireContext())
    }

    /**
     * Holds the last image URI chosen in the gallery picker.
     */
    private var imageUri: Uri? = null

    // Initialize the picker using registerForActivityResult
    private val pickImageLauncher =
        registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
        ) { uri ->
            if (uri != null) {
                // A null uri means the picker closed without a choice, and the scanner is then
                // left untouched. Registering in a field initializer meets the rule that result
                // launchers be registered before the fragment starts.
                imageUri = uri
                // The overlay decodes the picked image itself, so gallery and camera scans go
                // through the same overlay.
                binding.cameraOverlay.getQRText(uri)
            }
        }

    /**
     * Describes which of the three entry buttons may show. For example, CPM true, transfer false
     * and tap true gives enabledCount 2, so multi mode applies.
     */
    data class ButtonVisibilityState(
        val isCpmVisible: Boolean,
        val isTransferVisible: Boolean,
        val isTapVisible: Boolean,
    ) {
        /**
         * Counts the true flags, so the value is always between 0 and 3.
         */
        val enabledCount: Int
            get() = listOf(isCpmVisible, isTransferVisible, isTapVisible).count { it }
        /**
         * Multi and single mode never both hold, and both are false when enabledCount is 0.
         */
        val isMultiMode: Boolean get() = enabledCount > 1
        val isSingleMode: Boolean get() = enabledCount == 1
    }

    /**
     * Each button needs both its feature switch and the user's eligibility flag. The configuration
     * is read again on every call, so each feature-state event uses the current values.
     */
    private fun getButtonVisibilityState(): ButtonVisibilityState {
        val config = InternalJaldeZoQris.configuration
        return ButtonVisibilityState(
            isCpmVisible = config.qrisCpmEnable && config.isUserEligibleQrisCpm,
            isTransferVisible = config.mpmTransferEnable && config.isUserEligibleMpmTransfer,
            isTapVisible = config.qrisCpmNfcEnable && config.isUserEligibleQrisCpmNfc,
        )
    }

    /**
     * Hides only the two containers and leaves the individual buttons' visibility as it was.
     */
    private fun hideAllButtonContainers() {
        binding.layoutQrisMethodSelection.isVisible = false
        binding.layoutButtonContainerSingle.isVisible = false
    }

    /**
     * At most one of the pair is shown, and neither is shown when isVisible is false. With
     * isVisible true and single mode false, the multi button shows and the single one hides.
     */
    private fun setButtonPairVisibility(
        multiButton: View,
        singleButton: View,
        isVisible: Boolean,
        isSingleMode: Boolean,
    ) {
        multiButton.isVisible = !isSingleMode && isVisible
        singleButton.isVisible = isSingleMode && isVisible
    }

    /**
     * Both variants get the same action, so a button behaves the same whichever container is on
     * screen.
     */
    private fun setClickListenerPair(
        multiButton: View,
        singleButton: View,
        action: () -> Unit,
    ) {
        listOf(multiButton, singleButton).forEach { button ->
            button.setOnClickListener { action() }
        }
    }

    /**
     * CPM and transfer navigate directly. Tap only asks the view model to validate, and the result
     * arrives on qrisScannerUIStateFlow, where initObserver handles it.
     */
    private fun setupButtonClickListeners() {
        setClickListenerPair(binding.btnQrCodeCpm, binding.btnQrCodeCpmSingle) {
            navigate(
                QrisScannerFragmentDirections.actionScannerFragmentToCpmFragment(),
            )
        }

        setClickListenerPair(binding.btnMpmTransfer, binding.btnMpmTransferSingle) {
            navigate(
                QrisScannerFragmentDirections.actionScannerFragmentToMpmTransferFragment(0L),
            )
        }

        setClickListenerPair(binding.btnQrCodeTap, binding.btnQrCodeTapSingle) {
            viewModel.validateQrisTap()
        }
    }

    /**
     * The branches cover a count of 0, a count of 1, and a count of 2 or 3.
     */
    private fun setupButtonVisibility() {
        val state = getButtonVisibilityState()

        when {
            state.enabledCount == 0 -> hideAllButtonContainers()
            state.isSingleMode -> showButtonContainer(state, isSingleMode = true)
            state.isMultiMode -> showButtonContainer(state, isSingleMode = false)
        }
    }

    private fun showButtonContainer(
        state: ButtonVisibilityState,
        isSingleMode: Boolean,
    ) {
        // Only one of the two containers is visible at a time.
        binding.layoutQrisMethodSelection.isVisible = !isSingleMode
        binding.layoutButtonContainerSingle.isVisible = isSingleMode

        setButtonPairVisibility(binding.btnQrCodeCpm, binding.btnQrCodeCpmSingle, state.isCpmVisible, isSingleMode)
        setButtonPairVisibility(binding.btnMpmTransfer, binding.btnMpmTransferSingle, state.isTransferVisible, isSingleMode)
        setButtonPairVisibility(binding.btnQrCodeTap, binding.btnQrCodeTapSingle, state.isTapVisible, isSingleMode)

        // Separators are set only in multi mode and otherwise keep their earlier values. CPM plus
        // tap shows separatorLine and hides separatorLine2. Transfer plus tap alone hides
        // separatorLine and shows separatorLine2.
        if (!isSingleMode) {
            binding.separatorLine.isVisible =
                state.isCpmVisible && (state.isTransferVisible || state.isTapVisible)
            binding.separatorLine2.isVisible =
                state.isTransferVisible && state.isTapVisible
        }
    }

    /**
     * Both the OK button and dismissal restart the scanner, so scanning resumes however the sheet
     * closes.
     */
    private fun showErrorDialog() {
        dialogBottomSheet.show(
            bottomSheetStyle = BottomSheetStyle.VERTICAL,
            illustration = R.drawable.jaldezo_sdk_ic_forbidden_foreground,
            title = getString(R.string.general_error_inquiry_title),
            description = getString(R.string.general_error_inquiry_message),
            buttonPrimaryLabel = getString(R.string.button_ok),
            onPrimaryButton = {
                binding.cameraOverlay.restartCameraScanner(
                    requireActivity(),
                )
            },
            onDismissed = {
                binding.cameraOverlay.restartCameraScanner(
                    requireActivity(),
                )
            },
        )
    }

    /**
     * Retry requests the cobrand features again and restarts the scanner. Dismissal only restarts
     * the scanner, without a new request.
     */
    private fun showErrorFailedGetFeatureDialog() {
        dialogBottomSheet.show(
            illustration = R.drawable.jaldezo_sdk_ic_forbidden_foreground,
            title = getString(R.string.jaldezo_sdk_sdk_token_error_title),
            description = getString(R.string.jaldezo_sdk_sdk_token_error_description),
            bottomSheetStyle = BottomSheetStyle.SINGLE,
            buttonPrimaryLabel = getString(R.string.retry),
            onPrimaryButton = {
                viewModel.requestCobrandFeatures()
                binding.cameraOverlay.restartCameraScanner(
                    requireActivity(),
                )
            },
            onDismissed = {
                binding.cameraOverlay.restartCameraScanner(
                    requireActivity(),
                )
            },
        )
    }

    /**
     * Uses the same restart-on-close pattern as the general error, with the merchant fraud texts.
     */
    private fun showErrorMerchantFraudDialog() {
        dialogBottomSheet.show(
            bottomSheetStyle = BottomSheetStyle.VERTICAL,
            illustration = R.drawable.jaldezo_sdk_ic_forbidden_foreground,
            title = getString(R.string.merchant_fraud_error_title),
            description = getString(R.string.merchant_fraud_error_message),
            buttonPrimaryLabel = getString(R.string.button_ok),
            onPrimaryButton = {
                binding.cameraOverlay.restartCameraScanner(
                    requireActivity(),
                )
            },
            onDismissed = {
                binding.cameraOverlay.restartCameraScanner(
                    requireActivity(),
                )
            },
        )
    }

    /**
     * Shows no dialog. It reports the transaction as forbidden and then finishes the host
     * activity. The safe call makes finish a no-op when the fragment is detached.
     */
    private fun showErrorSdkTokenNotValid() {
        InternalJaldeZoQris.internalEventListener.onTransactionForbidden()
        activity?.finish()
    }

    /**
     * Every way of closing this sheet, the primary button or dismissal, reports forbidden and
     * finishes the activity.
     */
    private fun showErrorSdkTokenNotValidDialog() {
        dialogBottomSheet.show(
            illustration = R.drawable.jaldezo_sdk_ic_forbidden_foreground,
            title = getString(R.string.jaldezo_sdk_sdk_token_error_title),
            description = getString(R.string.jaldezo_sdk_sdk_token_error_description),
            bottomSheetStyle = BottomSheetStyle.SINGLE,
            buttonPrimaryLabel = getString(R.string.retry),
            onPrimaryButton = {
                InternalJaldeZoQris.internalEventListener.onTransactionForbidden()
                activity?.finish()
            },
            onDismissed = {
                InternalJaldeZoQris.internalEventListener.onTransactionForbidden()
                activity?.finish()
            },
        )
    }

    /**
     * The sheet has three exits. The help button navigates to the FAQ without restarting the
     * scanner. The secondary button finishes the activity and then reports forbidden. Dismissal
     * restarts the scanner.
     */
    private fun showErrorUserFraudDialog() {
        dialogBottomSheet.show(
            bottomSheetStyle = BottomSheetStyle.VERTICAL,
            title = getString(R.string.user_fraud_error_title),
            description = getString(R.string.user_fraud_error_message),
            illustration = R.drawable.jaldezo_sdk_ic_forbidden_foreground,
            buttonPrimaryLabel = getString(R.string.button_bantuan),
            buttonSecondaryLabel = getString(R.string.button_keluar_aplikasi),
            onPrimaryButton = {
                val action =
                    QrisScannerFragmentDirections
                        .actionScannerFragmentToFaqFragment()
                findNavController().navigate(action)
            },
            onSecondaryButton = {
                activity?.finish()
                InternalJaldeZoQris.internalEventListener.onTransactionForbidden()
            },
            onDismissed = {
                binding.cameraOverlay.restartCameraScanner(
                    requireActivity(),
                )
            },
        )
    }

    /**
     * The when is used as an expression without else, so the compiler requires it to cover every
     * PermissionType. The passed fragment supplies both the context and startActivity.
     */
    private fun showGoToSettingsDialog(
        fragment: ApFragment,
        type: PermissionType,
    ) {
        val (titleRes, messageRes) = when (type) {
            PermissionType.CAMERA -> Pair(
                R.string.jaldezo_sdk_title_access_camera_not_allowed,
                R.string.jaldezo_sdk_description_access_camera_not_allowed,
            )

            PermissionType.GALLERY -> Pair(
                R.string.jaldezo_sdk_title_access_media_not_allowed,
                R.string.jaldezo_sdk_description_access_media_not_allowed,
            )
        }

        AlertDialog
            .Builder(fragment.requireContext())
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(R.string.jaldezo_sdk_go_to_settings) { _, _ ->
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A package-scheme URI built from this app's package name makes the
                        // settings intent open this app's details page.
                        data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                    }
                // The negative button has a null listener, so pressing it only closes the dialog.
                fragment.startActivity(intent)
            }.setNegativeButton(R.string.jaldezo_sdk_cancel, null)
            .show()
    }

    /**
     * Closing this sheet in either way restarts the scanner so another code can be scanned.
     */
    private fun showSelfTransferNotAllowedError() {
        dialogBottomSheet.show(
            illustration = R.drawable.jaldezo_sdk_ic_illustration_error,
            title = getString(R.string.jaldezo_sdk_mpm_transfer_error_self_transfer_bottom_sheet_title),
            description = getString(R.string.jaldezo_sdk_mpm_transfer_error_self_transfer_bottom_sheet_description),
            bottomSheetStyle = BottomSheetStyle.SINGLE,
            buttonPrimaryLabel = getString(R.string.button_ok),
            onPrimaryButton = {
                binding.cameraOverlay.restartCameraScanner(requireActivity())
            },
            onDismissed = {
                binding.cameraOverlay.restartCameraScanner(requireActivity())
            },
        )
    }

    /**
     * Cobrand features are requested before camera permission, and their answers arrive as feature
     * states that build the button layout.
     */
    override fun initComponent() {
        super.initComponent()
        // The safe call skips tracking when no event tracker is set.
        JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Scan Camera Opened")
        viewModel.requestCobrandFeatures()
        // The first lambda restarts the scanner and the second opens the settings dialog for the
        // camera.
        requestCameraPermission({ binding.cameraOverlay.restartCameraScanner(requireActivity()) }, { showGoToSettingsDialog(this, PermissionType.CAMERA) })
        binding.toolbar.setToolbarForCobrand()
    }

    override fun initEventListener() {
        super.initEventListener()
        // Each text the overlay reports becomes an inquiry, and the outcome comes back on
        // qrisScannerInquirySharedFlow.
        binding.cameraOverlay.onGetQrResult {
            viewModel.requestInquiry(it)
        }
        // The toolbar back button and the system back button both report a cancel and finish the
        // activity.
        binding.toolbar.onBackButtonClick {
            InternalJaldeZoQris.internalEventListener.onTransactionCanceled()
            activity?.finish()
        }

        // Bound to viewLifecycleOwner, the callback is removed when the view is destroyed, so a
        // recreated view does not stack duplicate callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
        ) {
            InternalJaldeZoQris.internalEventListener.onTransactionCanceled()
            activity?.finish()
        }

        // ImageOnly limits the picker to images, and the chosen URI is handled in
        // pickImageLauncher's callback.
        binding.layoutGallery.setOnClickListener {
            JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Scan Gallery Clicked")
            pickImageLauncher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly,
                ),
            )
        }

        // Toggles the torch. Both inquiry success branches switch it off before navigating.
        binding.layoutFlash.setOnClickListener {
            binding.cameraOverlay.switchCameraFlash()
        }

        setupButtonClickListeners()
    }

    override fun initObserver() {
        super.initObserver()
        // Each inquiry outcome maps to one navigation, one dialog or one button rebuild.
        collectLatestLifecycleFlow(viewModel.qrisScannerInquirySharedFlow) {
            when (it) {
                is QrisScannerState.InquirySuccessStaticQr -> {
                    JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Scan Inquiry Processed")
                    // The flash is turned off before leaving the screen so the torch does not stay
                    // lit.
                    binding.cameraOverlay.turnOffCameraFlash()
                    val action =
                        when (it.qrFeature) {
                            // This branch asserts that beneficiary is not null, and !! throws a
                            // NullPointerException if it is. Other missing fields become "", 0 or
                            // 0f.
                            QrFeature.MPM_TRANSFER -> {
                                QrisScannerFragmentDirections.actionScannerFragmentToMpmTransferPaymentFragment(
                                    beneficiary = it.beneficiary!!,
                                    transactionToken = it.transactionToken ?: "",
                                    inquiryId = it.id ?: 0,
                                    fundInquiriesPaymentMethodId = it.fundInquiriesPaymentMethodId ?: 0,
                                    createdAt = it.createdAt ?: "",
                                    maximumAmount = it.maximumAmount?.toFloat() ?: 0f,
                                )
                            }

                            else -> {
                                // Any feature other than MPM_TRANSFER, including a null qrFeature,
                                // goes to amount entry. Discount and amounts are converted to
                                // Float for the navigation arguments.
                                QrisScannerFragmentDirections.actionScannerFragmentToPaymentAmountFragment(
                                    tier = it.tier,
                                    qrTip = it.qrData.tip,
                                    discount = it.discount.toFloat(),
                                    qrMerchant = it.qrData.merchant,
                                    transactionAmount = it.qrData.transactionAmount.toFloat(),
                                    transactionToken = it.transactionToken ?: "",
                                    inquiryId = it.id ?: 0,
                                    fundInquiriesPaymentMethodId = it.fundInquiriesPaymentMethodId ?: 0,
                                    createdAt = it.createdAt ?: "",
                                    maximumAmount = it.maximumAmount?.toFloat() ?: 0f,
                                )
                            }
                        }
                    findNavController().navigate(action)
                }

                is QrisScannerState.InquirySuccessDynamicQr -> {
                    JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Scan Inquiry Processed")
                    binding.cameraOverlay.turnOffCameraFlash()
                    // An admin fee is calculated only for MPM_TRANSFER, from the beneficiary and
                    // the QR amount. Every other feature gets 0.0.
                    val adminFee =
                        if (it.qrFeature == QrFeature.MPM_TRANSFER) {
                            MpmTransferAdminFeeHelper.INSTANCE.calculate(
                                it.beneficiary,
                                it.qrData.transactionAmount,
                            )
                        } else {
                            0.0
                        }
                    // The tip fields are copied out of the QR data, and qrFeature is passed as the
                    // enum's name, or null when it is absent.
                    val confirmationApNavArgs =
                        ConfirmationNavArgs(
                            qrMerchant = it.qrData.merchant,
                            tipType = it.qrData.tip.type,
                            tipAmount = it.qrData.tip.amount,
                            tipPercentage = it.qrData.tip.percentage,
                            transactionAmount = it.qrData.transactionAmount,
                            discount = it.discount,
                            transactionToken = it.transactionToken ?: "",
                            inquiryId = it.id ?: 0,
                            createdAt = it.createdAt ?: "",
                            fundInquiriesPaymentMethodId =
                                it.fundInquiriesPaymentMethodId,
                            null,
                            maximumAmount = it.maximumAmount,
                            beneficiary = it.beneficiary,
                            adminFee = adminFee,
                            qrFeature = it.qrFeature?.name,
                        )
                    val action =
                        QrisScannerFragmentDirections.actionScannerFragmentToConfirmationFragment(
                            confirmationApNavArgs,
                            null,
                        )
                    findNavController().navigate(action)
                }

                is QrisScannerState.ErrorInquiryDynamicExceedLimit -> {
                    // Title and description come from the state. Retry and dismissal both only
                    // restart the scanner.
                    dialogBottomSheet.show(
                        illustration = R.drawable.jaldezo_sdk_illustration_rejected,
                        title = it.title,
                        description = it.desc,
                        bottomSheetStyle = BottomSheetStyle.SINGLE,
                        buttonPrimaryLabel = getString(R.string.retry),
                        onPrimaryButton = {
                            binding.cameraOverlay.restartCameraScanner(
                                requireActivity(),
                            )
                        },
                        onDismissed = {
                            binding.cameraOverlay.restartCameraScanner(
                                requireActivity(),
                            )
                        },
                    )
                }

                is QrisScannerState.InvalidToken -> {
                    // An invalid token ends the flow at once, without a dialog.
                    showErrorSdkTokenNotValid()
                }

                is QrisScannerState.InvalidMerchant -> {
                    showErrorMerchantFraudDialog()
                }

                is QrisScannerState.GeneralError -> {
                    showErrorDialog()
                    // The network-error event is tracked after the sheet has been shown.
                    JaldezoQrisSdk.eventTracker?.trackEvent("QRIS Scan Bottomsheet Error Network Opened")
                }

                is QrisScannerState.UserIsFraud -> showErrorUserFraudDialog()

                // These states carry no button data. Each one rebuilds every button from the
                // configuration read in getButtonVisibilityState.
                QrisScannerState.QrisCpmDisabled,
                QrisScannerState.QrisCpmEnabled,
                QrisScannerState.MpmTransferEnabled,
                QrisScannerState.MpmTransferDisabled,
                -> setupButtonVisibility()

                is QrisScannerState.FeatureNotAvailable -> {
                    showErrorFailedGetFeatureDialog()
                }

                is QrisScannerState.UserIsNonSelfTransferred -> {
                    showSelfTransferNotAllowedError()
                }
            }
        }
        // Handles the reply to validateQrisTap and the NFC feature states.
        collectLatestLifecycleFlow(viewModel.qrisScannerUIStateFlow) {
            when (it) {
                is QrisUIScannerState.QrisTapAlreadyOnboard ->
                    requestNfcPermission(
                        {
                            findNavController()
                                .navigate(QrisScannerFragmentDirections.actionScannerFragmentToQrisTapConfirmationFragment())
                        },
                    )
                // This state is matched by equality against its single INSTANCE rather than by
                // type.
                QrisUIScannerState.QrisTapNeedOnboard.INSTANCE -> {
                    val action = QrisScannerFragmentDirections.actionScannerFragmentToQrisTapOnboarding()
                    findNavController().navigate(action)
                }
                is QrisUIScannerState.QrisCpmNfcDisabled,
                is QrisUIScannerState.QrisCpmNfcEnabled,
                -> setupButtonVisibility()
                else -> {}
            }
        }
    }

    /**
     * The camera is stopped once the view is gone, after the superclass teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.cameraOverlay.stopCamera()
    }
}
