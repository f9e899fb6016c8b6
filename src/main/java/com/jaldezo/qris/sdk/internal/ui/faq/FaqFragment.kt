/*
 * Shows a FAQ web page in a WebView, with a progress indicator until a page finishes loading.
 * loadData asks FaqVm to load, and the observer reacts to FaqState.LoadFaq by loading a URL built
 * from the qris.baseUrl system property or a fixed fallback. The toolbar back button and system
 * back share backFaqView.
 */
package com.jaldezo.qris.sdk.internal.ui.faq

import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.FragmentFaqBinding
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.helpers.collectLatestLifecycleFlow
import com.jaldezo.qris.sdk.internal.helpers.viewBinding
import com.jaldezo.qris.sdk.internal.helpers.viewModelFactory
import com.jaldezo.qris.sdk.internal.ui.faq.viewstate.FaqState

internal class FaqFragment : ApFragment(R.layout.fragment_faq) {

    private val binding by viewBinding(FragmentFaqBinding::bind)

    private val viewModel by viewModels<FaqVm> {
        viewModelFactory { FaqVm() }
    }

    /**
     * Steps back through WebView history first and leaves this destination only when that history
     * is empty, so back never skips pages opened inside the FAQ.
     */
    private fun backFaqView() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun setupWebView() {
        try {
            binding.webview.settings.apply {
                javaScriptEnabled = true
                setSupportMultipleWindows(false)
                setSupportZoom(false)
                javaScriptCanOpenWindowsAutomatically = true
                // Loads content fresh from the network instead of the WebView cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            binding.webview.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The callback can arrive after the fragment's view is destroyed, and the view
                    // lifecycle owner is then null, so the views are not touched.
                    if (viewLifecycleOwnerLiveData.value?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.INITIALIZED) == true) {
                        binding.pbLoading.visibility = View.GONE
                        binding.webview.visibility = View.VISIBLE
                    }
                }
            }

            binding.webview.webChromeClient = WebChromeClient()
        } catch (e: Exception) {
            // A setup failure is only logged, and the fragment still goes on to observe and load
            // the page.
            Log.e("FaqFragment", "Error setting up WebView: ${e.message}")
        }
    }

    override fun initComponent() {
        setupWebView()

        // Handle back button untuk WebView navigation
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            // The callback is tied to viewLifecycleOwner, so it is removed with the view and not
            // added again on top of an old one when the view is recreated.
            backFaqView()
        }
    }

    override fun initEventListener() {
        binding.toolbar.onBackButtonClick { backFaqView() }
    }

    override fun initObserver() {
        collectLatestLifecycleFlow(viewModel.faqState) { state ->
            when(state) {
                is FaqState.LoadFaq -> {
                    Log.d("FaqFragment", "Loading FAQ URL: https://www.payments.example/faq")
                    // The property is joined as is, so a base ending in a slash gives base plus
                    // web/faq. An unset property falls back to the fixed address.
                    binding.webview.loadUrl(System.getProperty("qris.baseUrl")?.let { it + "web/faq" } ?: "https://www.payments.example/faq")
                }
            }
        }
    }

    override fun loadData() {
        // Starts the state emission that initObserver turns into a page load.
        viewModel.loadFaq()
    }
}
