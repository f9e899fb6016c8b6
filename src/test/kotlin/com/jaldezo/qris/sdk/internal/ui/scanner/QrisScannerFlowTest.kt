package com.jaldezo.qris.sdk.internal.ui.scanner

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.jaldezo.qris.sdk.JaldeZoQris
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.JaldeZoQrisActivity
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport
import com.jaldezo.qris.stub.BackendStub
import com.jaldezo.qris.stub.QrisText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A QR image picked from the gallery goes through the scanner's inquiry to the next screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrisScannerFlowTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var stub: BackendStub

    @Before
    fun setUp() {
        stub = BackendStub.start()
        UiStubSupport.retrofit()
    }

    @After
    fun tearDown() = stub.stop()

    /** Opens the SDK on the scanner, hands it an image of [qr] and returns the destination reached. */
    private fun scanImage(qr: String): Int {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        JaldeZoQris.Companion.getInstance().start(host)
        val activity = Robolectric.buildActivity(JaldeZoQrisActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val nav = activity.findNavController(R.id.main_nav_host_fragment)
        assertEquals(R.id.scannerFragment, nav.currentDestination?.id)
        return UiStubSupport.scanQrImage(activity, qr, folder.newFile("qr.png"))
    }

    @Test
    fun staticQrOpensTheAmountScreen() {
        assertEquals(R.id.paymentAmountFragment, scanImage(QrisText.merchant("Warung Kopi Senja", "Jakarta")))
    }

    @Test
    fun dynamicQrOpensConfirmation() {
        assertEquals(
            R.id.confirmationFragment,
            scanImage(QrisText.merchant("Warung Kopi Senja", "Jakarta", amount = 25_000.0)),
        )
    }
}
