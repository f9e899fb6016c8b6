// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): the two utilities
// WebViewWarmer calls.
package com.moengage.core.internal.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper

object CoreUtils {
    fun postOnMainThread(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    fun canUseWebView(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)
}
