/*
 * Shows a top-up confirmation web page in a WebView and turns what that page reports into
 * navigation or error sheets. After each distinct page finishes, a script is injected into the
 * page. The script forwards the text of one page element through the JsListener bridge to the view
 * model. The view model answers with a confirmation event and then a result state: success opens
 * the confirmation screen, and failure codes pick a bottom sheet. A single 15-second coroutine
 * timer is restarted on every page start or navigation and cancelled when a page finishes or the
 * main frame fails. loadData uses url, which initComponent fills from the navigation args, so
 * initComponent has to run first.
 */
package com.jaldezo.qris.sdk.internal.ui.topup

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.FragmentInstantTopupWebviewBinding
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.enums.BottomSheetStyle
import com.jaldezo.qris.sdk.internal.helpers.collectLatestLifecycleFlow
import com.jaldezo.qris.sdk.internal.helpers.viewBinding
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DialogBottomSheet
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DlgContactCs
import com.jaldezo.qris.sdk.internal.shared.usersdk.helper.EventObserver
import com.jaldezo.qris.sdk.internal.shared.usersdk.helper.setVisibleOrGone
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata.ConfirmationNavArgs
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.InstantTopUpState
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

internal class InstantTopupWebViewFragment : ApFragment(R.layout.fragment_instant_topup_webview) {
    companion object {
        /**
         * isClassicTier compares maximumAmount to this value with exact equality. For example,
         * 2000000.0 counts as classic, while 1999999.99 or a missing value does not.
         */
        private const val CLASSIC_TIER_LIMIT = 2_000_000.0
        private const val TAG = "WebView Instant Top Up"
        private const val JS_LISTENER_CLASS_NAME = "JsListener"
        /**
         * Interpolated into the script as the setInterval period in milliseconds, so the page
         * element is polled once per second.
         */
        private const val JS_LISTENER_INTERVAL = 1000
        /**
         * Wait in milliseconds between onPageFinished and injecting the script.
         */
        private const val JS_LISTENER_BROADCAST_DELAY = 500L
        /**
         * If no page finish or main-frame error arrives within this many milliseconds after a
         * start or navigation, the web error sheet is shown.
         */
        private const val PAGE_LOAD_TIMEOUT_MS = 15000L
        /**
         * The script polls for the element every interval and posts its trimmed text only when it
         * is non-empty and differs from the last text sent. For example, polls reading "A", "A",
         * "B" send "A" once and then "B". The message listener forwards any string message to
         * receiveClose as JSON, so text abc arrives as "abc" with quotes, including messages the
         * page posts itself.
         */
        private const val JS_LISTENER = "(function() {\n" +
                "    let previousText = null;\n" +
                "    let myInterval = setInterval(function () {\n" +
                "        let doc = document.getElementById(\"interconnect-pocket-login\");\n" +
                "        if (doc) {\n" +
                "           let currentText = doc.textContent.trim();\n" +
                "           if (currentText && currentText !== previousText) {\n" +
                "               previousText = currentText;\n" +
                "               window.postMessage(currentText, '*');\n" +
                "           }\n" +
                "        }\n" +
                "    }, $JS_LISTENER_INTERVAL);\n" +
                "    \n" +
                "    window.addEventListener('message', function(e) {\n" +
                "        if (typeof e.data === 'string') {\n" +
                "            $JS_LISTENER_CLASS_NAME.receiveClose(JSON.stringify(e.data));\n" +
                "        }\n" +
                "    });\n" +
                "})();"

    }

    private val binding by viewBinding(FragmentInstantTopupWebviewBinding::bind)
    private val args by navArgs<InstantTopupWebViewFragmentArgs>()
    /**
     * The factory builds the view model with the instant top-up service from the shared container.
     */
    private val viewModel by viewModels<InstantTopupConfirmationWebVm> {
        viewModelFactory {
            initializer {
                InstantTopupConfirmationWebVm(
                    Container.serviceContainer.instantTopUpService
                )
            }
        }
    }

    /**
     * url, initiateTopupId and confirmationNavArgs start empty or null and get their values only
     * in initComponent.
     */
    var url = ""
    var initiateTopupId = ""
    var confirmationNavArgs: ConfirmationNavArgs? = null
    /**
     * One sheet instance is created on first use and reused by every dialog method below.
     */
    private val dialogBottomSheet by lazy { DialogBottomSheet(requireContext()) }
    /**
     * Holds the single pending timeout. Starting a new one cancels the previous one first, so at
     * most one can fire.
     */
    private var pageLoadTimeoutJob: kotlinx.coroutines.Job? = null

    fun getWebviewView(): WebView = binding.webview

    override fun initComponent() {
        super.initComponent()

        getWebviewView().settings.useWideViewPort = false

        url = args.urlConfirmation
        initiateTopupId = args.initiateTopupId
        confirmationNavArgs = args.confirmationNavArgs
        binding.webview.apply {
            val webSettings = settings
            // Clearing the cache and history means goBack from the toolbar only reaches pages
            // opened in this visit.
            clearCache(true)
            clearHistory()
            webSettings.domStorageEnabled = true
            webSettings.mediaPlaybackRequiresUserGesture = false
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
            webSettings.javaScriptEnabled = true
            webSettings.setSupportMultipleWindows(false)
            // Pages on HTTPS cannot load HTTP sub-resources.
            webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW

            webViewClient = object : WebViewClient() {
                // The last URL whose finish was handled. It stops a repeated onPageFinished for
                // the same URL from injecting the script twice.
                private var lastFinishedUrl: String? = null

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The timer is cancelled before the duplicate check, so a repeated finish
                    // still stops it.
                    cancelPageLoadTimeout()
                    if (lastFinishedUrl == url) {
                        Log.d(TAG, "Page finished already processed for URL: $url")
                        return
                    }
                    lastFinishedUrl = url
                    // isAtLeast(INITIALIZED) is false only for DESTROYED, so the progress bar is
                    // hidden whenever a lifecycle owner is found and not destroyed.
                    if (view?.findViewTreeLifecycleOwner()?.lifecycle?.currentState?.isAtLeast(
                            androidx.lifecycle.Lifecycle.State.INITIALIZED
                        ) == true
                    ) {
                        binding.pbLoading.setVisibleOrGone(false)
                    }
                    Log.d(TAG, "Page finished loading: $url")
                    // Inject the script that forwards the login element's text to the JS bridge
                    view?.postDelayed({
                        // A javascript: URL runs the script inside the page that is currently
                        // loaded.
                        view.loadUrl(
                            "javascript:$JS_LISTENER"
                        )
                    }, JS_LISTENER_BROADCAST_DELAY)
                    // A new default chrome client is installed after every handled finish and
                    // replaces the previous one.
                    this@apply.webChromeClient = WebChromeClient()
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    Log.d(TAG, "Start Page: $url")
                    binding.pbLoading.setVisibleOrGone(true)
                    // The marker is cleared only when a different URL starts. For example, A
                    // finishes, then B starts, so the marker is cleared and B's finish is handled.
                    // If A is reloaded, the marker stays A, and the reload's finish skips hiding
                    // the bar and injecting the script.
                    if (lastFinishedUrl != url) {
                        lastFinishedUrl = null
                    }
                    startPageLoadTimeout()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    Log.e(TAG, "Error loading: $error")
                    // Only failures of the main document cancel the timer and show the sheet.
                    // Failed images or scripts are only logged.
                    if (request?.isForMainFrame == true) {
                        cancelPageLoadTimeout()
                        showDialogError()
                    }
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    Log.e(TAG, "HTTP error: ${errorResponse?.statusCode}")
                    // Likewise, an HTTP status error on a sub-resource such as a 404 image is only
                    // logged.
                    if (request?.isForMainFrame == true) {
                        cancelPageLoadTimeout()
                        showDialogError()
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning false lets the WebView load the URL itself. With no request there
                    // is nothing to inspect.
                    val url = request?.url?.toString() ?: return false

                    // Stop exposing the JS bridge to non-HTTPS pages
                    if (!url.startsWith("https")) {
                        // The interface is added only in initComponent, so once it is removed it
                        // stays off for every later page in this WebView, HTTPS included.
                        binding.webview.removeJavascriptInterface(JS_LISTENER_CLASS_NAME)
                    }

                    Log.d(TAG, "Navigating to: $url")
                    // Each navigation restarts the 15-second timer. Returning false below lets the
                    // WebView carry on loading.
                    startPageLoadTimeout()

                    return false
                }
            }
            // Methods marked @JavascriptInterface are called by the WebView on its own background
            // thread, not the main thread, so postMessage is invoked from that thread.
            binding.webview.addJavascriptInterface(@Suppress("UNUSED_ANONYMOUS_OBJECT")
            object {
                @JavascriptInterface
                fun receiveClose(data: String): Boolean {
                    Log.d(TAG, "Data received from JS: $data")
                    viewModel.postMessage(data)
                    // The value is returned to the page script as a boolean, and the injected
                    // script ignores it.
                    return true
                }
            }, JS_LISTENER_CLASS_NAME)
        }
    }

    override fun initEventListener() {
        binding.toolbar.onBackButtonClick {
            // The toolbar back button walks the WebView history first and leaves the screen only
            // when there is no earlier page.
            if (getWebviewView().canGoBack()) {
                getWebviewView().goBack()
            } else {
                findNavController().popBackStack()
            }
        }
    }

    override fun initObserver() {
        super.initObserver()

        // Each confirmation event from the view model triggers continuation of the top-up
        // identified by initiateTopupId.
        viewModel.liveTopUpConfirmed.observe(viewLifecycleOwner, EventObserver {
            viewModel.continueInstantTopUp(initiateTopupId)
        })

        // A successful ConfirmedResult opens the confirmation screen with the original args and
        // this state. An unsuccessful one shows the generic sheet. ConfirmedError is mapped by its
        // code, and all other states are ignored.
        collectLatestLifecycleFlow(viewModel.instantTopUpSharedFlow) {
            when (it) {
                is InstantTopUpState.ConfirmedResult -> {
                    if (it.isSuccess) {
                        findNavController().navigate(
                            R.id.action_cashInTopUpConfirmationWebViewFragment_to_confirmationFragment,
                            bundleOf(
                                "confirmationNavArgs" to confirmationNavArgs,
                                "instantTopUpState" to it
                            )
                        )
                    } else {
                        showInstantTopUpErrorDialog()
                    }
                }

                is InstantTopUpState.ConfirmedError -> {
                    showInstantTopUpConfirmedErrorDialog(it.errorState)
                }

                else -> {}
            }
        }
    }

    override fun loadData() {
        // Loading the URL fires onPageStarted, which shows the progress bar and starts the
        // timeout.
        getWebviewView().loadUrl(url)
    }

    /**
     * A monthly top-up limit error. Classic tier gets an upgrade deep link plus OK. Other tiers
     * get OK only, which leaves the screen.
     */
    private fun billerTopUpIncomeLimitExceeded(isClassicTier: Boolean) {
        if (isClassicTier) {
            dialogBottomSheet.show(
                illustration = R.drawable.jaldezo_sdk_ic_limit,
                title = getString(R.string.bjj_error_max_monthly_income_limit_title),
                description = getString(R.string.bjj_error_max_monthly_income_limit_classic_desc),
                bottomSheetStyle = BottomSheetStyle.VERTICAL,
                buttonPrimaryLabel = getString(R.string.bjj_error_btn_upgrade_account),
                buttonSecondaryLabel = getString(R.string.button_ok),
                onPrimaryButton = {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                "jaldezo://kyc/UPGRADE".toUri()
                            )
                        )
                    } catch (_: ActivityNotFoundException) {
                        // If no app handles the upgrade deep link, a general error sheet is shown
                        // instead.
                        showGeneralErrorDialog()
                    }
                },
                onSecondaryButton = {
                    findNavController().popBackStack()
                }
            )
        } else {
            dialogBottomSheet.show(
                illustration = R.drawable.jaldezo_sdk_ic_limit,
                title = getString(R.string.bjj_error_max_monthly_income_limit_title),
                description = getString(R.string.bjj_error_max_monthly_income_limit_desc),
                bottomSheetStyle = BottomSheetStyle.SINGLE,
                buttonPrimaryLabel = getString(R.string.button_ok),
                onPrimaryButton = {
                    findNavController().popBackStack()
                }
            )
        }
    }

    /**
     * Same shape as the top-up limit sheet, but with the maximum-balance texts.
     */
    private fun billerCashInMaxBalance(isClassicTier: Boolean) {
        if (isClassicTier) {
            dialogBottomSheet.show(
                illustration = R.drawable.jaldezo_sdk_ic_limit,
                title = getString(R.string.bjj_error_max_balance_title),
                description = getString(R.string.bjj_error_max_balance_classic_desc),
                bottomSheetStyle = BottomSheetStyle.VERTICAL,
                buttonPrimaryLabel = getString(R.string.bjj_error_btn_upgrade_account),
                buttonSecondaryLabel = getString(R.string.button_ok),
                onPrimaryButton = {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                "jaldezo://kyc/UPGRADE".toUri()
                            )
                        )
                    } catch (_: ActivityNotFoundException) {
                        // Same fallback when the upgrade deep link has no handler.
                        showGeneralErrorDialog()
                    }
                },
                onSecondaryButton = {
                    findNavController().popBackStack()
                }
            )
        } else {
            dialogBottomSheet.show(
                illustration = R.drawable.jaldezo_sdk_ic_limit,
                title = getString(R.string.bjj_error_max_balance_title),
                description = getString(R.string.bjj_error_max_balance_desc),
                bottomSheetStyle = BottomSheetStyle.SINGLE,
                buttonPrimaryLabel = getString(R.string.button_ok),
                onPrimaryButton = {
                    findNavController().popBackStack()
                }
            )
        }
    }

    /**
     * Shown for the internal server error code. OK leaves this screen.
     */
    private fun internalError() {
        dialogBottomSheet.show(
            illustration = R.drawable.jaldezo_sdk_ic_illustration_error,
            title = getString(R.string.bjj_error_partner_title),
            description = getString(R.string.bjj_error_partner_desc),
            bottomSheetStyle = BottomSheetStyle.SINGLE,
            buttonPrimaryLabel = getString(R.string.button_ok),
            onPrimaryButton = {
                findNavController().popBackStack()
            }
        )
    }

    /**
     * Shown for the insufficient-balance code. OK leaves this screen.
     */
    private fun balanceInsufficient() {
        dialogBottomSheet.show(
            illustration = R.drawable.jaldezo_sdk_ic_illustration_error,
            title = getString(R.string.bjj_error_insufficient_source_title),
            description = getString(R.string.bjj_error_insufficient_source_desc),
            bottomSheetStyle = BottomSheetStyle.SINGLE,
            buttonPrimaryLabel = getString(R.string.button_ok),
            onPrimaryButton = {
                findNavController().popBackStack()
            }
        )
    }

    /**
     * Shown for the page-load timeout and for main-frame load or HTTP errors. OK goes through
     * backToConfirmation rather than a plain pop.
     */
    fun showDialogError() {
        dialogBottomSheet.show(
            illustration = R.drawable.jaldezo_sdk_ic_illustration_error,
            title = getString(R.string.bjj_error_general_webview),
            description = getString(R.string.bjj_error_general_webview),
            bottomSheetStyle = BottomSheetStyle.SINGLE,
            buttonPrimaryLabel = getString(R.string.button_ok),
            onPrimaryButton = {
                backToConfirmation()
            }
        )
    }

    /**
     * A null confirmationNavArgs or maximumAmount gives false, and only an exact match with the
     * constant gives true.
     */
    private fun isClassicTier(): Boolean {
        return confirmationNavArgs?.maximumAmount == CLASSIC_TIER_LIMIT
    }

    /**
     * No primary action is passed, so tapping OK does whatever DialogBottomSheet does by default.
     */
    private fun showGeneralErrorDialog() {
        dialogBottomSheet.show(
            illustration = R.drawable.jaldezo_sdk_ic_illustration_error,
            title = getString(R.string.jaldezo_sdk_msg_general_error_title),
            description = getString(R.string.jaldezo_sdk_msg_general_error),
            bottomSheetStyle = BottomSheetStyle.SINGLE,
            buttonPrimaryLabel = getString(R.string.button_ok)
        )
    }

    /**
     * The fallback sheet for failures. The secondary button opens the customer-service contact
     * dialog with the configured WhatsApp details and falls back to the general error sheet if no
     * app can open it.
     */
    private fun showInstantTopUpErrorDialog() {
        dialogBottomSheet.show(
            illustration = R.drawable.jaldezo_sdk_ic_illustration_error,
            title = getString(R.string.bjj_error_general_title),
            description = getString(R.string.bjj_error_general_desc),
            bottomSheetStyle = BottomSheetStyle.VERTICAL,
            buttonPrimaryLabel = getString(R.string.button_ok),
            buttonSecondaryLabel = getString(R.string.bjj_error_btn_contact_cs),
            onPrimaryButton = {
                findNavController().popBackStack()
            },
            onSecondaryButton = {
                val dialog = DlgContactCs()
                dialog.show(
                    requireContext(),
                    extra = InternalJaldeZoQris.configuration.csWhatsapp,
                    whatsappLink = InternalJaldeZoQris.configuration.csWhatsappLink,
                    onActivityNotFound = {
                        showGeneralErrorDialog()
                    }
                )
            },
        )
    }

    /**
     * Maps server error codes to sheets, and the tier decides which limit variant is used. For
     * example, "BJJ-TOPUP-LIMIT-EXCEEDED" with maximumAmount 2000000.0 shows the classic limit
     * sheet, while any unknown code shows the generic failure sheet.
     */
    private fun showInstantTopUpConfirmedErrorDialog(errorState: String) {
        val isClassicTier = isClassicTier()
        when (errorState) {
            "BJJ-BALANCE-LIMIT-EXCEEDED" -> {
                billerCashInMaxBalance(isClassicTier)
            }

            "BJJ-TOPUP-LIMIT-EXCEEDED" -> {
                billerTopUpIncomeLimitExceeded(isClassicTier)
            }

            "BJJ-TOPUP-INTERNAL-SERVER-ERROR" -> {
                internalError()
            }

            "BJJ-TOPUP-BALANCE-INSUFFICIENT" -> {
                balanceInsufficient()
            }

            else -> {
                showInstantTopUpErrorDialog()
            }
        }
    }

    /**
     * Goes to the confirmation screen with a null top-up state when args exist, or simply pops
     * this fragment when they don't.
     */
    fun backToConfirmation() {
        val safeConfirmationNavArgs = confirmationNavArgs
        if (safeConfirmationNavArgs != null) {
            findNavController().navigate(
                R.id.action_cashInTopUpConfirmationWebViewFragment_to_confirmationFragment,
                bundleOf(
                    "confirmationNavArgs" to safeConfirmationNavArgs,
                    "instantTopUpState" to null
                )
            )
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * Cancels any earlier timer and then schedules a new one.
     */
    fun startPageLoadTimeout() {
        pageLoadTimeoutJob?.cancel()
        // Shows the error dialog if the page doesn't finish loading in time
        val job = viewLifecycleOwner.lifecycleScope.launch {
            // Cancelling during the delay ends the coroutine here, so a cancelled timer never
            // shows the sheet.
            try {
                kotlinx.coroutines.delay(PAGE_LOAD_TIMEOUT_MS)
            } catch (_: CancellationException) {
                return@launch
            }

            try {
                // Reached only after the full 15 seconds pass without a cancel.
                showDialogError()
            } catch (_: CancellationException) {
            }
        }

        // The job is stored so the next start or cancelPageLoadTimeout can stop it.
        pageLoadTimeoutJob = job
    }

    fun cancelPageLoadTimeout() {
        // The cancelled job stays referenced. Cancelling it again, or cancelling when there is no
        // job, does nothing.
        pageLoadTimeoutJob?.cancel()
    }
}
