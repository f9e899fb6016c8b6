/*
 * Under Robolectric, checks that WebViewWarmer holds back work given to runWhenWarmComplete until
 * a WarmUpWebViewClient reports that about:blank finished loading, then runs it. Work handed over
 * after that runs without waiting. The main looper is idled after each step so that anything
 * posted to it has run before the assertions.
 */
package com.moengage.inapp.internal.html

import android.content.pm.PackageManager
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.internal.model.SdkInstance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WebViewWarmerTest {

    @Test
    fun workWaitingForTheWarmUpRunsOnceTheBlankPageHasLoaded() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Robolectric's package manager reports a system feature only once it is set, so this
        // reports WebView as present.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        val sdkInstance = SdkInstance(InstanceMeta("app-1"))
        // WebViewWarmer is used without an instance, so its state is shared between tests; this
        // clears it first.
        WebViewWarmer.resetWarmStateForTests()
        WebViewWarmer.scheduleWarmIfRequired(context, sdkInstance)
        ShadowLooper.idleMainLooper()

        val ran = mutableListOf<String>()
        WebViewWarmer.runWhenWarmComplete { ran += "shown" }
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), ran)

        // The warming view's client hears that about:blank has loaded.
        val view = WebView(context)
        WarmUpWebViewClient(view, sdkInstance).onPageFinished(view, "about:blank")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("shown"), ran)
        WebViewWarmer.runWhenWarmComplete { ran += "later" }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("shown", "later"), ran)
    }
}
