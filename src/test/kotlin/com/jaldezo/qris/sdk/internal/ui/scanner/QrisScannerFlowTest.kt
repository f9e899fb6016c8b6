/*
 * Opens the SDK on the scanner and feeds it QR images written into a temporary file, then follows
 * where the scan leads. A static merchant QR goes to the amount keypad and on to confirmation with
 * the typed amount. A dynamic QR with an amount goes straight to confirmation and leaves the
 * camera torch off. A blocked merchant gets the fraud sheet, which closes when the activity is
 * recreated. setUp starts BackendStub before UiStubSupport.retrofit, and tearDown leaves the SDK
 * before stopping the stub. Robolectric's native graphics mode gives real bitmaps and real view
 * drawing, which the image scan and the visible-rect check rely on.
 */
package com.jaldezo.qris.sdk.internal.ui.scanner

import android.Manifest
import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.camera.core.TorchState
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.QrisCameraBase
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.JaldeZoQrisActivity
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompKeyboardNumberItemView
import com.jaldezo.qris.sdk.internal.ui.confirmation.ConfirmationFragmentArgs
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport
import com.jaldezo.qris.stub.BackendStub
import com.jaldezo.qris.stub.QrisText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/** A QR image picked from the gallery goes through the scanner's inquiry to the next screen; the flash button works the camera's torch. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrisScannerFlowTest {
    /**
     * Gives each test a fresh folder for the "qr.png" file, deleted after the test.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var stub: BackendStub

    @Before
    fun setUp() {
        stub = BackendStub.start()
        UiStubSupport.retrofit()
    }

    /** The SDK's screens are closed, so their collectors of the SDK's event bus don't outlive the test. */
    @After
    fun tearDown() {
        UiStubSupport.leaveSdk()
        stub.stop()
    }

    /**
     * Set only by scanImage. The activity getter reads it on every use, so a test that touches
     * activity before scanImage fails on the uninitialised lateinit.
     */
    private lateinit var sdk: ActivityController<JaldeZoQrisActivity>
    private val activity get() = sdk.get()

    /** Opens the SDK on the scanner, hands it an image of [qr] and returns the destination reached. */
    private fun scanImage(qr: String): Int {
        sdk = UiStubSupport.startSdk()
        // The SDK must open on the scanner before any image is handed to it.
        assertEquals(R.id.scannerFragment, activity.findNavController(R.id.main_nav_host_fragment).currentDestination?.id)
        // The stand-in offers CPM, QRIS Tap and transfer; this user is eligible for none, so none shows.
        UiStubSupport.idleUntil { InternalJaldeZoQris.configuration.qrisCpmEnable }
        // No visible button text may appear on the scanner for this user.
        assertEquals(emptyList<String>(), UiStubSupport.views(activity.window.decorView, Button::class.java).filter { it.isShown }.map { it.text.toString() })
        // Returns the id of the destination the scan ends on; the !! fails if the nav controller
        // has no current destination.
        return UiStubSupport.scanImage(activity, qr, folder.newFile("qr.png")).currentDestination!!.id
    }

    @Test
    fun staticQrAmountTypedOnTheKeypadReachesConfirmation() {
        // A merchant QR with no amount leads to the amount keypad.
        assertEquals(R.id.paymentAmountFragment, scanImage(QrisText.merchant("Warung Kopi Senja", "Jakarta")))
        val screen = UiStubSupport.currentFragment(activity).requireView()
        val keys = UiStubSupport.views(screen, JaldezoSdkCompKeyboardNumberItemView::class.java)
        "27500".forEach { digit ->
            keys.single { it.findViewById<TextView>(R.id.labelPadTitle).text == digit.toString() }.findViewById<View>(R.id.cardPad).performClick()
            // Idling after each press lets that key take effect before the next one is pressed.
            shadowOf(Looper.getMainLooper()).idle()
        }
        val amount = screen.findViewById<TextView>(R.id.labelAmount)
        // The keypad amount 27500 is shown with a dot as thousands separator.
        assertEquals("27.500", amount.text.toString())
        // The label counts as fully on screen only if it has a visible rect at all and that rect
        // is as tall as the view.
        assertTrue("the typed amount is out of sight", Rect().let { amount.getGlobalVisibleRect(it) && it.height() == amount.height })
        UiStubSupport.tapButton(screen, R.id.btnContinue)
        val nav = activity.findNavController(R.id.main_nav_host_fragment)
        UiStubSupport.idleUntil { nav.currentDestination?.id == R.id.confirmationFragment }
        // The confirmation receives the typed amount as a number, 27 500.0, in its navigation
        // arguments.
        assertEquals(27_500.0, ConfirmationFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).confirmationNavArgs.transactionAmount, 0.0)
    }

    @Test
    fun dynamicQrOpensConfirmationWithTheTorchOff() {
        // Camera permission is granted before the SDK starts, so the scanner can bind a camera;
        // the camera!! below fails if none is bound.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val (_, activity) = UiStubSupport.startFromExampleHost()
        val camera = activity.findViewById<QrisCameraBase>(R.id.cameraOverlay).camera!!
        val flash = activity.findViewById<View>(R.id.layoutFlash)
        // Three presses switch the torch on, off and on again. It is left on when the QR is
        // scanned.
        flash.performClick()
        assertEquals(TorchState.ON, camera.cameraInfo.torchState.value)
        flash.performClick()
        assertEquals(TorchState.OFF, camera.cameraInfo.torchState.value)
        flash.performClick()
        val qr = QrisText.merchant("Warung Kopi Senja", "Jakarta", amount = 25_000.0)
        assertEquals(R.id.confirmationFragment, UiStubSupport.scanImage(activity, qr, folder.newFile("qr.png")).currentDestination!!.id)
        // The torch was on before the scan but is off once confirmation opens.
        assertEquals(TorchState.OFF, camera.cameraInfo.torchState.value)
    }

    @Test
    fun aBlockedMerchantShowsTheFraudSheetWithVerticalButtons() {
        // Adds the merchant name to the stub's blocked set before the QR with that name is
        // scanned.
        stub.blockedMerchants += "Toko Curang"
        val sdk = UiStubSupport.startSdk()
        val activity = sdk.get()
        // The scan waits for a sheet to appear instead of a new destination.
        UiStubSupport.scanImage(activity, QrisText.merchant("Toko Curang", "Jakarta"), folder.newFile("qr.png")) { UiStubSupport.sheet(activity) != null }
        val sheet = UiStubSupport.sheet(activity)!!
        assertEquals(activity.getString(R.string.merchant_fraud_error_title), sheet.findViewById<TextView>(R.id.title).text.toString())
        // The fraud sheet uses the vertical button layout, so its secondary vertical button is
        // shown.
        assertTrue(sheet.findViewById<View>(R.id.vertical_button_secondary).isShown)
        // Turning the phone recreates the screen; the sheet, whose callbacks are gone, closes.
        sdk.recreate()
        UiStubSupport.idleUntil { UiStubSupport.sheet(sdk.get()) == null }
        assertTrue(UiStubSupport.sheet(sdk.get()) == null)
        // No navigation happened: the screen behind the closed sheet is still the scanner.
        assertEquals(R.id.scannerFragment, sdk.get().findNavController(R.id.main_nav_host_fragment).currentDestination?.id)
    }
}
