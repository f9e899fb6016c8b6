// Stand-in for the marketing SDK's absent core (its InApp module's cache, not in this code): the
// WebView configuration WebViewWarmer reads, one cache per SDK instance.
package com.moengage.inapp.internal

import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.model.SdkInstance

class InAppWebViewConfiguration(val javaScriptEnabled: Boolean = true)

class InAppCache {
    var inAppWebviewConfiguration = InAppWebViewConfiguration()
}

private val caches = CachedInstanceProvider<InAppCache>()

internal fun getInAppCache(sdkInstance: SdkInstance): InAppCache =
    caches.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppCache() }
