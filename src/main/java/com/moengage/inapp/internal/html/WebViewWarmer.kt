package com.moengage.inapp.internal.html

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.inapp.internal.getInAppCache

/**
 * Warms up the Android WebView system by creating a throw-away [WebView].
 *
 * The warming WebView is destroyed once warm-up completes, whether it succeeded or not.
 */
internal object WebViewWarmer {

    internal val tag = "InApp_10.3.0_WebViewWarmer"

    // Blank local page, so the provider initialises without any network access
    private const val WARM_UP_URL = "about:blank"

    private val warmCompleteCallbacks = mutableListOf<() -> Unit>()
    private val callbacksLock = Any()

    @Volatile
    private var isWarmed = false

    @Volatile
    private var isWarming = false

    /**
     * Warms the Android WebView provider. Skipped when the provider is already warmed or a
     * warm-up is in progress.
     *
     * @param appContext Application context used to obtain a WebView.
     * @param sdkInstance SDK instance used for logging and the WebView configuration.
     */
    internal fun warm(appContext: Context, sdkInstance: SdkInstance) {
        if (isWarmed) {
            sdkInstance.logger.log(
                message = { "$tag warm() : WebView provider already warmed, skipping." },
            )
            return
        }

        if (isWarming) {
            sdkInstance.logger.log(
                message = { "$tag warm() : WebView warm-up already in progress, skipping." },
            )
            return
        }

        // This is set before the WebView is created, so runWhenWarmComplete queues callbacks until
        // completeWarmUp runs.
        isWarming = true

        var warmingView: WebView? = null

        try {
            sdkInstance.logger.log(
                message = { "$tag warm() : warming WebView provider." },
            )

            val webViewConfig = getInAppCache(sdkInstance).inAppWebviewConfiguration

            warmingView = WebView(appContext)
            warmingView.settings.javaScriptEnabled = webViewConfig.javaScriptEnabled
            warmingView.webViewClient = createWarmUpWebViewClient(warmingView, sdkInstance)
            warmingView.loadUrl(WARM_UP_URL)
        } catch (e: Throwable) {
            sdkInstance.logger.log(
                priority = Logger.ERROR,
                throwable = e,
                message = { "$tag warm() : " },
            )
            // Failure still destroys any created view and flushes queued callbacks. isWarmed stays
            // false, so a later call can try again.
            completeWarmUp(warmingView, sdkInstance, successful = false)
        }
    }

    // region Internal helper methods

    internal fun resetWarmStateForTests() {
        isWarmed = false
        isWarming = false
        synchronized(callbacksLock) {
            warmCompleteCallbacks.clear()
        }
    }

    /**
     * Runs [block] on the main thread after WebView warm-up has completed. If no warm-up is
     * in progress, [block] is posted immediately.
     */
    fun runWhenWarmComplete(block: () -> Unit) {
        // This is an unlocked fast path. The check is repeated under the lock because
        // completeWarmUp can clear isWarming in between. Since the drain takes the same lock, a
        // block is either queued before the drain or posted directly.
        if (isWarmed || !isWarming) {
            CoreUtils.postOnMainThread(block)
            return
        }

        synchronized(callbacksLock) {
            if (isWarmed || !isWarming) {
                CoreUtils.postOnMainThread(block)
            } else {
                warmCompleteCallbacks.add(block)
            }
        }
    }

    fun scheduleWarmIfRequired(appContext: Context, sdkInstance: SdkInstance) {
        if (isWarmed || isWarming) return
        // Nothing is scheduled when the device cannot use a WebView.
        if (!CoreUtils.canUseWebView(appContext)) return
        sdkInstance.logger.log(
            message = { "$tag scheduleWarmIfRequired() : scheduling WebView warm-up" },
        )
        // The warm-up is posted to the main thread, so the WebView is created and used on a Looper
        // thread.
        CoreUtils.postOnMainThread {
            warm(appContext.applicationContext, sdkInstance)
        }
    }

    internal fun completeWarmUp(warmingView: WebView?, sdkInstance: SdkInstance, successful: Boolean) {
        // Completion is idempotent. If onReceivedError is followed by onPageFinished, only the
        // first call destroys the view and notifies waiters.
        if (!isWarming) return

        // This is cleared before the callbacks are drained, so any late runWhenWarmComplete posts
        // its block directly.
        isWarming = false

        try {
            warmingView?.destroy()
        } catch (e: Throwable) {
            sdkInstance.logger.log(
                priority = Logger.ERROR,
                throwable = e,
                message = { "$tag warm() : " },
            )
        }

        if (successful) {
            isWarmed = true
            sdkInstance.logger.log(
                message = { "$tag warm() : WebView provider warmed." },
            )
        }

        notifyWarmComplete()
    }

    private fun createWarmUpWebViewClient(
        warmingView: WebView,
        sdkInstance: SdkInstance,
    ): WebViewClient = WarmUpWebViewClient(warmingView, sdkInstance)

    private fun notifyWarmComplete() {
        // The callbacks are copied and cleared under the lock, then posted outside it.
        val callbacks = synchronized(callbacksLock) {
            val list = warmCompleteCallbacks.toList()
            warmCompleteCallbacks.clear()
            list
        }

        callbacks.forEach { callback ->
            CoreUtils.postOnMainThread(callback)
        }
    }

    // endregion
}
