/*
 * Drives the SDK's consumer-presented QR screen end to end against BackendStub. One test shows the
 * QR behind the PIN, decodes it from the pixels on screen, has a merchant pay it and checks what
 * reaches the host. The other lets the countdown run out, renews the QR and checks that polling
 * still notices the payment of the new one. Time passes on the main looper's clock through
 * idleFor, so countdowns and polling delays run without real waiting. Each test leaves the SDK
 * before the backend stops.
 */
package com.jaldezo.qris.sdk.internal.ui.cpm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.navigation.findNavController
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.QrImageDecoder
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.enterPin
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.idleUntil
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.leaveSdk
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.startFromExampleHost
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.tapButton
import com.jaldezo.qris.stub.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** From the scanner, "show my QR": PIN, the stand-in's QR on a secure screen, a merchant's scan found by the polling; the host's tracker gets the events. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrisCpmScreenTest {
    private lateinit var stub: BackendStub

    @Before
    fun setUp() {
        stub = BackendStub.start()
    }

    @After
    fun tearDown() {
        leaveSdk()
        stub.stop()
    }

    @Test
    fun shownQrPaidByAMerchantOpensTheResultAndTellsTheHost() {
        // host is the example host's controller, whose events list collects both listener
        // callbacks and tracked events. sdk is the SDK activity that the host opened.
        val (host, sdk) = startFromExampleHost()
        val nav = sdk.findNavController(R.id.main_nav_host_fragment)
        sdk.findViewById<View>(R.id.btnQrCodeCpm).performClick()
        idleUntil { nav.currentDestination?.id == R.id.cpmFragment }
        // FLAG_SECURE on the window keeps the QR screen out of screenshots and screen recordings.
        assertTrue(sdk.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)

        enterPin(BackendStub.PIN)
        val qr = sdk.findViewById<ImageView>(R.id.iv_qr)
        // For any drawable that is not a bitmap, the safe-call chain yields width 0, so the wait
        // goes on until a bitmap at least 1500 pixels wide is shown.
        idleUntil { ((qr.drawable as? BitmapDrawable)?.bitmap?.width ?: 0) >= 1500 }
        // single() fails unless the backend recorded exactly one CPM QR for this PIN entry.
        val cpm = stub.cpms().single()
        assertEquals("CPM", cpm.feature)
        // The QR as drawn on screen, logo included, is readable; renewing waits for the countdown's end.
        val drawn = Bitmap.createBitmap(qr.width, qr.height, Bitmap.Config.ARGB_8888).also { qr.draw(Canvas(it)) }
        // Decoding what the view draws, rather than its bitmap, also covers anything drawn over
        // the code.
        assertEquals(cpm.content, QrImageDecoder.decode(drawn))
        // The renew button's inner layout stays disabled while the countdown runs.
        assertFalse(sdk.findViewById<View>(R.id.btn_renew).findViewById<View>(R.id.linearLayoutBtn).isEnabled)

        assertNotNull(stub.payCpm(cpm.content, 25_000.0))
        // Moving the looper clock on ten seconds lets the delayed status polls run and see the
        // payment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        idleUntil { nav.currentDestination?.id == R.id.transactionResultFragment }
        // 975,000 is the balance that the test expects once the merchant's 25,000 charge has gone
        // through.
        assertEquals(975_000.0, stub.balance(), 0.0)
        assertFalse("a dialog is left showing", ShadowDialog.getShownDialogs().any { it.isShowing })

        tapButton(sdk.findViewById(R.id.componentBottomBar), R.id.label_button_horizontal_left)
        assertTrue(sdk.isFinishing)
        // The host goes through pause and resume, as when the user returns to it from the finished
        // SDK, before its events are read.
        host.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // partition keeps event order and splits the strings that start with "trackEvent " from
        // the callback names.
        val (tracked, callbacks) = host.get().events.partition { it.startsWith("trackEvent ") }
        assertEquals(listOf("onTransactionComplete"), callbacks)
        assertEquals(listOf("trackEvent QRIS Scan Camera Opened"), tracked)
    }

    /** A renew shortly before expiry: the old QR's polling must not stop the polling of the new one. */
    @Test
    fun renewedQrIsPolledUntilAMerchantPaysIt() {
        val (_, sdk) = startFromExampleHost()
        val nav = sdk.findNavController(R.id.main_nav_host_fragment)
        sdk.findViewById<View>(R.id.btnQrCodeCpm).performClick()
        idleUntil { nav.currentDestination?.id == R.id.cpmFragment }
        enterPin(BackendStub.PIN)
        val qr = sdk.findViewById<ImageView>(R.id.iv_qr)
        idleUntil { ((qr.drawable as? BitmapDrawable)?.bitmap?.width ?: 0) >= 1500 }    // the countdown runs from here
        val main = shadowOf(Looper.getMainLooper())
        // Moving the looper clock on 165 seconds runs the countdown. idleUntil then waits for the
        // renew button to turn on.
        main.idleFor(Duration.ofSeconds(165))
        idleUntil { sdk.findViewById<View>(R.id.btn_renew).findViewById<View>(R.id.linearLayoutBtn).isEnabled }

        val oldQr = qr.drawable
        tapButton(sdk.window.decorView, R.id.btn_renew)
        enterPin(BackendStub.PIN)
        // The identity check against the old drawable ends the wait only when a new bitmap has
        // been set.
        idleUntil { qr.drawable is BitmapDrawable && qr.drawable !== oldQr }
        // The backend lists the QRs in creation order: the old one now expired, the renewed one
        // pending.
        assertEquals(listOf("EXPIRED", "PENDING"), stub.cpms().map { it.status })
        assertNotNull(stub.payCpm(stub.cpms().last().content, 10_000.0))
        // Each turn moves the clock on 5 seconds, sleeps 300 ms of real time so that work off the
        // main looper can post its result, and then runs what was posted.
        repeat(2) { // the old QR's turn, then the new one's
            main.idleFor(Duration.ofSeconds(5))
            Thread.sleep(300)
            main.idle()
        }
        idleUntil { nav.currentDestination?.id == R.id.transactionResultFragment }
        assertFalse("a dialog is left showing", ShadowDialog.getShownDialogs().any { it.isShowing })
    }
}
