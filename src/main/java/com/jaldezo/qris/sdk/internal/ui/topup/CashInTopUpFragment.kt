/*
 * Shows a top-up web page in a WebView, using a URL built from the balance policy state that the
 * view model emits. loadData starts the request, and initObserver waits for a success state. It
 * then picks the base URL, fills in the account and limit, and loads the page. The progress bar
 * gives way to the WebView once a page finishes. Back presses, from the system or the toolbar,
 * step back through the WebView history before the screen is left.
 */
package com.jaldezo.qris.sdk.internal.ui.topup

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.FragmentTopUpBinding
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.helpers.collectLatestLifecycleFlow
import com.jaldezo.qris.sdk.internal.helpers.viewBinding
import com.jaldezo.qris.sdk.internal.helpers.viewModelFactory
import com.jaldezo.qris.sdk.internal.ui.topup.viewstate.CashInState

internal class CashInTopUpFragment : ApFragment(R.layout.fragment_top_up) {

    private val binding by viewBinding(FragmentTopUpBinding::bind)
    /**
     * The view model gets the cash-in service and the shared cache from the container.
     */
    private val viewModel by viewModels<CashInTopUpVm> {
        viewModelFactory { CashInTopUpVm(Container.serviceContainer.cashInService, Container.commonContainer.cache) }
    }

    override fun initComponent() {
        with(binding.webview) {
            with(settings) {
                javaScriptEnabled = true
                setSupportMultipleWindows(false)
                setSupportZoom(false)
                javaScriptCanOpenWindowsAutomatically = false
                // Cached resources are used even when expired, and the network is used only when
                // nothing is cached.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }

            webViewClient = object : WebViewClient() {
                // After the view is destroyed, viewLifecycleOwnerLiveData holds null, so the check
                // below is false and binding is not touched.
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Skip when the view lifecycle is already destroyed
                    if (viewLifecycleOwnerLiveData.value?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.INITIALIZED) == true) {
                        binding.pbLoading.visibility = View.GONE
                        binding.webview.visibility = View.VISIBLE
                    }
                }
            }
        }

        // The callback is tied to the view lifecycle owner, so it is removed with the view and
        // only handles back presses while this screen's view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            backTopUpView()
        }
    }

    override fun initObserver() {
        // States other than BalancePoliciesSuccess are ignored, so without a success the loading
        // indicator stays visible.
        collectLatestLifecycleFlow(viewModel.balancePoliciesState) { state ->
            when(state) {
                is CashInState.BalancePoliciesSuccess -> {
                    // Environment names must match exactly, including case. Any other value loads
                    // the base page with no account or limit.
                    // A qris.baseUrl system property, when set, replaces the host chosen below.
                    val url = System.getProperty("qris.baseUrl")?.let { it + "web/topup/top-up-method?account=%s&topupbalancemaximal=%.0f" } ?: when (InternalJaldeZoQris.configuration.environment) {
                        "PROD" -> "https://www.paywallet.example/webviews/top-up/top-up-method?account=%s&topupbalancemaximal=%.0f"
                        "UAT" -> "https://cms-delivery-uat.paywallet.example/webviews/top-up/top-up-method?account=%s&topupbalancemaximal=%.0f"
                        "SIT" -> "https://cms-delivery-sit.paywallet.example/webviews/top-up/top-up-method?account=%s&topupbalancemaximal=%.0f"
                        else -> "https://frontend.paywallet.example"
                    }

                    // The account fills %s and maxTopUp fills %.0f with no decimals, so 150000.6
                    // becomes 150001. The fallback URL has no placeholders, so both arguments go
                    // unused.
                    binding.webview.loadUrl(String.format(url, state.account, state.maxTopUp))
                }
            }
        }
    }

    override fun initEventListener() {
        binding.toolbar.onBackButtonClick { backTopUpView() }
    }

    /**
     * Only starts the request, and the result comes back through the flow collected in
     * initObserver.
     */
    override fun loadData() {
        viewModel.getBalancePolicies()
    }

    /**
     * The system back callback and the toolbar button both call this, so it goes back one WebView
     * page if it can and otherwise pops this fragment off the navigation stack.
     */
    private fun backTopUpView() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            findNavController().popBackStack()
        }
    }
}
