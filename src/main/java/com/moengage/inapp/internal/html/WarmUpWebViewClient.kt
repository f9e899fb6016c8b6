/*
 * Reports how the throw-away warming WebView's page load ended by calling
 * WebViewWarmer.completeWarmUp. A finished page marks warm-up successful, and a main-frame error
 * or a lost render process marks it failed.
 */
package com.moengage.inapp.internal.html

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.logger.Logger

internal class WarmUpWebViewClient(
    private val webView: WebView,
    private val sdkInstance: SdkInstance,
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        // The stored webView is passed so that this exact warming instance gets destroyed;
        // completeWarmUp ignores repeat calls once warming has ended.
        WebViewWarmer.completeWarmUp(webView, sdkInstance, successful = true)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        // Errors on subresources are ignored; only a failed main-frame load ends warm-up.
        if (!request.isForMainFrame) return
        sdkInstance.logger.log(
            priority = Logger.ERROR,
            message = {
                "${WebViewWarmer.tag} warm() : error during warm-up, code=${error.errorCode}"
            },
        )
        WebViewWarmer.completeWarmUp(webView, sdkInstance, successful = false)
    }

    override fun onRenderProcessGone(
        view: WebView,
        detail: RenderProcessGoneDetail,
    ): Boolean {
        sdkInstance.logger.log(
            priority = Logger.ERROR,
            message = { "${WebViewWarmer.tag} warm() : render process gone during warm-up." },
        )
        WebViewWarmer.completeWarmUp(webView, sdkInstance, successful = false)
        // Returning true tells WebView the crash was handled, so the app process is not killed.
        return true
    }
}
