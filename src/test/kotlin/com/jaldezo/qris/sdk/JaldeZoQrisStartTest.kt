/*
 * Checks the SDK's entry points. Calling getInstance before initialisation throws with a fixed
 * message, and after initialisation start launches JaldeZoQrisActivity from the host. An event
 * raised while the host is paused is recorded only after the host resumes and the main looper has
 * run.
 */
package com.jaldezo.qris.sdk

import androidx.appcompat.app.AppCompatActivity
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.JaldeZoQrisActivity
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class JaldeZoQrisStartTest {

    /**
     * Each listener callback appends its short name, so the list shows which events reached the
     * host and in what order.
     */
    private val events = mutableListOf<String>()

    private val listener = object : QrisTransactionListener {
        override fun onTransactionComplete() { events += "complete" }
        override fun onTransactionFailed() { events += "failed" }
        override fun onTransactionCanceled() { events += "canceled" }
        override fun onTransactionForbidden() { events += "forbidden" }
        override fun onTransactionProcessing() { events += "processing" }
        override fun onShowTransactionHistory() { events += "history" }
        override fun onCompleteTransactionHistory(result: TransactionHistoryResult) { events += "completeHistory" }
        override fun checkStatusTransaction(result: TransactionHistoryResult) { events += "checkStatus" }
    }

    private fun initialize() = JaldeZoQris.Companion.initialize(
        QRConfiguration.Builder(authToken = "auth", sdkToken = "sdk", isSnap = false).setEventListener(listener).build()
    )

    @Test
    fun startBeforeInitializeThrows() {
        // The static instance is cleared by reflection so that an initialisation from another test
        // in the same process cannot satisfy getInstance.
        InternalJaldeZoQris::class.java.getDeclaredField("qrisInstance").apply { isAccessible = true }.set(null, null)
        val error = assertThrows(IllegalArgumentException::class.java) { JaldeZoQris.Companion.getInstance() }
        assertEquals("JaldezoQris isn't initialized. Please initialize first.", error.message)
    }

    @Test
    fun startOpensTheSdkActivityAndAPendingEventReachesTheHostWhenItResumes() {
        initialize()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        JaldeZoQris.Companion.getInstance().start(host.get())
        assertEquals(JaldeZoQrisActivity::class.java.name, shadowOf(host.get()).nextStartedActivity.component?.className)

        host.pause()
        InternalJaldeZoQris.internalEventListener.onTransactionComplete()
        ShadowLooper.idleMainLooper()
        // While the host is paused, the complete event is held back even after the looper idles.
        assertEquals(emptyList<String>(), events)
        host.resume()
        ShadowLooper.idleMainLooper()
        // After the resume and one more idle, the event arrives exactly once.
        assertEquals(listOf("complete"), events)
    }
}
