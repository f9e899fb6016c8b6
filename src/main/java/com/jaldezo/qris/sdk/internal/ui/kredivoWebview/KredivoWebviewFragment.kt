/*
 * Shows a payment web page and turns its progress into navigation to the result screen. loadData
 * opens the URL from the navigation arguments. After each finished page load, the progress bar is
 * hidden and the page URL is passed, with the transaction token, to the view model to be checked.
 * initObserver collects the view model's transaction state. Success, pending and failed states
 * each open the transaction result screen, and an expired token shows a bottom sheet that leads
 * back to the scanner.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoWebview

import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.FragmentKredivoWebviewBinding
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.enums.BottomSheetStyle
import com.jaldezo.qris.sdk.internal.helpers.collectLatestLifecycleFlow
import com.jaldezo.qris.sdk.internal.helpers.viewBinding
import com.jaldezo.qris.sdk.internal.helpers.viewModelFactory
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DialogBottomSheet
import com.jaldezo.qris.sdk.internal.shared.component.pin.PinDialog
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.TransactionDetailHistoryState

class KredivoWebviewFragment : ApFragment(R.layout.fragment_kredivo_webview) {

    private val args: KredivoWebviewFragmentArgs by navArgs()
    /**
     * viewModels ties the view model to this fragment, so it outlives configuration changes. The
     * factory builds it with the Kredivo service taken from the service container.
     */
    private val viewModel: KredivoWebviewVm by viewModels {
        viewModelFactory {
            KredivoWebviewVm(Container.serviceContainer.kredivoService)
        }
    }

    /**
     * Both dialogs are created lazily because requireContext works only while the fragment is
     * attached. They are built on first use, inside a state branch.
     */
    private val dialogPin by lazy { PinDialog(requireContext()) }
    private val dialogBottomSheet by lazy { DialogBottomSheet(requireContext()) }
    private val binding: FragmentKredivoWebviewBinding by viewBinding(FragmentKredivoWebviewBinding::bind)

    override fun initComponent() {
        super.initComponent()
        binding.toolbar.onBackButtonClick {
            // The second argument is false, so the scanner stays on the stack and every screen
            // above it is removed, this one included.
            findNavController().popBackStack(R.id.scannerFragment, false)
        }

        binding.webview.apply {
            settings.apply {
                // JavaScript runs for the page, but it cannot open extra windows or pop-ups, so
                // links load in this same WebView.
                setSupportMultipleWindows(false)
                setSupportZoom(false)
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = false
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    Log.d("KredivoWebviewFragment", "onPageFinished: $url")
                    // The value is null once the view is gone, so a late callback leaves the
                    // destroyed binding alone. isAtLeast(INITIALIZED) holds for every state except
                    // DESTROYED.
                    viewLifecycleOwnerLiveData.value?.lifecycle?.run {
                        if (currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                            binding.pbLoading.visibility = View.GONE
                            binding.webview.visibility = View.VISIBLE
                        }
                    }
                    // This runs for every finished page, redirects included, so the view model
                    // sees each URL the page passes through. A null URL is sent as an empty
                    // string.
                    viewModel.validateKredivoWebviewUrl(
                        url.orEmpty(), args.webviewConfirmationNavArgs.transactionToken
                    )

                }
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Each state the view model emits picks one branch below. The success, pending and failed
        // branches build the same result action and differ only in the transaction number and in
        // side effects.
        collectLatestLifecycleFlow(viewModel.transactionDetailViewState) { state ->
            when (state) {
                is TransactionDetailHistoryState.SuccessTransaction -> {
                    Log.d("SuccessTransaction", "SuccessTransaction ${state}")
                    // Only the success branch passes a real transaction number. "MPM" is passed as
                    // a fixed value in all three result branches.
                    val action =
                        KredivoWebviewFragmentDirections.actionKredivoWebviewFragmentToTransactionResultFragment(
                            state.transactionHistoryResult.transactionNumber,
                            state.transactionId,
                            state.status,
                            args.webviewConfirmationNavArgs.qrMerchant.merchantName,
                            state.dateTime,
                            state.amount,
                            "MPM",
                            state.transactionHistoryResult,
                            getString(R.string.transaction_result_method_kredivo),
                            state.transactionHistoryResult.discount,
                            state.transactionHistoryResult.totalAmount,
                        )
                    findNavController().navigate(action)
                }

                is TransactionDetailHistoryState.PendingTransaction -> {
                    Log.d("PendingTransaction", "PendingTransaction ${state}")
                    // Pending has no transaction number yet.
                    val action =
                        KredivoWebviewFragmentDirections.actionKredivoWebviewFragmentToTransactionResultFragment(
                            null,
                            state.transactionId,
                            state.status,
                            args.webviewConfirmationNavArgs.qrMerchant.merchantName,
                            state.dateTime,
                            state.amount,
                            "MPM",
                            state.transactionHistoryResult,
                            getString(R.string.transaction_result_method_kredivo),
                            state.transactionHistoryResult.discount,
                            state.transactionHistoryResult.totalAmount,
                        )
                    findNavController().navigate(action)
                }

                is TransactionDetailHistoryState.FailedTransaction -> {
                    // The PIN dialog is reset and hidden before leaving, and the listener gets the
                    // failed history result before navigation starts.
                    dialogPin.resetPin()
                    dialogPin.hide()
                    InternalJaldeZoQris.internalEventListener.onCompleteTransactionHistory(state.transactionHistoryResult)
                    val action =
                        KredivoWebviewFragmentDirections.actionKredivoWebviewFragmentToTransactionResultFragment(
                            null,
                            state.transactionId,
                            state.status,
                            args.webviewConfirmationNavArgs.qrMerchant.merchantName,
                            state.dateTime,
                            state.amount,
                            "MPM",
                            state.transactionHistoryResult!!,
                            getString(R.string.transaction_result_method_kredivo),
                            state.transactionHistoryResult.discount,
                            state.transactionHistoryResult.totalAmount,
                        )
                    findNavController().navigate(action)
                }

                is TransactionDetailHistoryState.TransactionTokenExpired -> {
                    dialogPin.resetPin()
                    dialogPin.hide()
                    // Both the retry button and a dismissal return to the scanner, so the user
                    // cannot stay on the expired page.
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
        // Loading this URL starts the page events. Each finished page then leads, through
        // onPageFinished, to URL validation and then to a state change that navigates.
        binding.webview.loadUrl(args.kredivoUrl)
    }
}
