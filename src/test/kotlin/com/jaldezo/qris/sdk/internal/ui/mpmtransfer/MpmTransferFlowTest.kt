/*
 * Drives MPM transfer through the SDK's screens against BackendStub, with the user marked eligible
 * for transfer in the configuration. One test opens the user's receive QR from the scanner,
 * regenerates it with an amount and shares it. The QR is checked each time by decoding what is
 * drawn and, for the share, the image bytes written to the media provider. The other test scans
 * another bank's transfer QR, checks that an amount under the minimum is refused and pays an
 * amount above it with balance and PIN. The screen helper waits for each destination's fragment
 * view before it is used.
 */
package com.jaldezo.qris.sdk.internal.ui.mpmtransfer

import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.jaldezo.qris.sdk.JaldeZoQris
import com.jaldezo.qris.sdk.QRConfiguration
import com.jaldezo.qris.sdk.QrisTransactionListener
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.JaldeZoQrisActivity
import com.jaldezo.qris.sdk.internal.QrImageDecoder
import com.jaldezo.qris.sdk.internal.helpers.CustomTypefaceSpan
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport
import com.jaldezo.qris.sdk.internal.ui.confirmation.ConfirmationFragmentArgs
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.PaymentMethodCardComponent
import com.jaldezo.qris.stub.BackendStub
import com.jaldezo.qris.stub.QrisText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy

/** MPM transfer through the SDK's screens: my receive QR from the scanner, and paying another's transfer QR. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MpmTransferFlowTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var stub: BackendStub
    private lateinit var sdk: ActivityController<JaldeZoQrisActivity>
    private val activity get() = sdk.get()
    private lateinit var nav: NavController

    @Before
    fun setUp() {
        stub = BackendStub.start()
        JaldeZoQris.Companion.initialize(
            QRConfiguration.Builder(BackendStub.TOKEN, sdkToken = BackendStub.SDK_TOKEN, isSnap = false, isUserEligibleMpmTransfer = true)
                .setEventListener(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(QrisTransactionListener::class.java)) { _, _, _ -> null } as QrisTransactionListener).build()
        )
        sdk = UiStubSupport.startSdk()
        nav = activity.findNavController(R.id.main_nav_host_fragment)
    }

    @After
    fun tearDown() {
        sdk.pause().stop().destroy()
        stub.stop()
    }

    /** Waits for destination [id] and returns its fragment once its view is up. */
    private fun screen(id: Int): Fragment {
        // host is the nav host fragment, and the destination's fragment is its child manager's
        // primary navigation fragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        UiStubSupport.idleUntil { nav.currentDestination?.id == id && host.childFragmentManager.primaryNavigationFragment?.view != null }
        assertEquals(id, nav.currentDestination?.id)
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun tap(view: View) {
        // checkedPerformClick throws if the view is not shown or is disabled. An ApButton takes
        // its clicks on its inner layout.
        shadowOf(if (view is ApButton) view.findViewById(R.id.linearLayoutBtn) else view).checkedPerformClick()
    }

    /** The QR as drawn on screen. */
    private fun shownQr(f: MpmTransferFragment) = f.binding.ivQr.let { iv ->
        QrisText.parse(QrImageDecoder.decode(Bitmap.createBitmap(iv.width, iv.height, Bitmap.Config.ARGB_8888).also { iv.draw(Canvas(it)) })!!)!!
    }

    @Test
    fun receiveQrShowsMeAndRegeneratesWithTheAmountThenShares() {
        val scanner = screen(R.id.scannerFragment).requireView()
        // With transfer eligibility, only the single transfer button is visible, and
        // btnMpmTransfer is hidden.
        UiStubSupport.idleUntil { scanner.findViewById<View>(R.id.btnMpmTransferSingle).isVisible && !scanner.findViewById<View>(R.id.btnMpmTransfer).isVisible }
        tap(scanner.findViewById(R.id.btnMpmTransferSingle))

        var receive = screen(R.id.mpmTransferFragment) as MpmTransferFragment
        UiStubSupport.idleUntil { receive.binding.ivQr.drawable is BitmapDrawable }
        assertEquals(stub.user().name, receive.binding.tvName.text.toString())
        // The parsed QR's template "40", sub-field "02", must equal the backend user's account.
        assertEquals(stub.user().account, shownQr(receive).templates["40"]!!["02"])
        // Before an amount is set, the receive QR is generated without one.
        assertNull(shownQr(receive).amount)

        tap(receive.binding.btnSetAmount)
        val amountView = screen(R.id.mpmTransferAmountFragment).requireView()
        amountView.findViewById<EditText>(R.id.etAmount).setText("75000")
        tap(amountView.findViewById(R.id.btnConfirm))
        receive = screen(R.id.mpmTransferFragment) as MpmTransferFragment
        // The wait lasts until the redrawn QR carries an amount, so the first screen's QR, which
        // has none, does not end it early.
        UiStubSupport.idleUntil { receive.binding.ivQr.drawable is BitmapDrawable && shownQr(receive).amount != null }
        assertEquals(75_000.0, shownQr(receive).amount!!, 0.0)
        assertTrue(receive.binding.tvAmount.isVisible)

        val image = ByteArrayOutputStream()
        // Robolectric's media provider names its first image 1: the bytes written there are caught here.
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        shadowOf(activity.contentResolver).registerOutputStream(uri, image)
        // Clearing earlier intents makes the next started activity the chooser that the share
        // button opens.
        shadowOf(activity).clearNextStartedActivities()
        tap(receive.binding.btnShare)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, whose stream extra must be the media URI that was
        // registered above.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        // The shared image is decoded from the bytes the app wrote to that URI, and its QR must
        // carry the 75,000 amount.
        val shared = BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size())
        assertEquals(75_000.0, QrisText.parse(QrImageDecoder.decode(shared)!!)!!.amount!!, 0.0)
    }

    @Test
    fun payingATransferQrBelowTheMinimumIsRefusedAboveItReachesConfirmation() {
        // A transfer QR for another bank, identified by its bank code and GUID, opens the transfer
        // payment screen when scanned.
        val qr = QrisText.transfer("Citra Lestari", "Bandung", "1234567890", bankCode = "BLAINIDJ", guid = "ID.CO.BANKLAIN.TRANSFER")
        UiStubSupport.scanImage(activity, qr, folder.newFile("qr.png"))
        val pay = screen(R.id.mpmTransferPaymentFragment).requireView()
        assertEquals("Citra Lestari", pay.findViewById<TextView>(R.id.tvReceiverName).text.toString())
        val continueButton = pay.findViewById<ApButton>(R.id.btnContinue)

        pay.findViewById<EditText>(R.id.etAmount).setText("5000")
        // At 5,000 the continue button's inner layout is disabled, so it takes no taps.
        assertFalse(continueButton.findViewById<View>(R.id.linearLayoutBtn).isEnabled) // taps don't reach it
        assertEquals(activity.getColor(R.color.jaldezo_sdk_red), pay.findViewById<TextView>(R.id.tvMinTransfer).currentTextColor)
        // The minimum-transfer hint turns red and ends with the minimum, "Rp10.000".
        assertTrue(pay.findViewById<TextView>(R.id.tvMinTransfer).text.endsWith("Rp10.000"))

        pay.findViewById<EditText>(R.id.etAmount).setText("150000")
        tap(continueButton)
        assertEquals("Transfer", screen(R.id.confirmationFragment).requireView().findViewById<TextView>(R.id.labelToolbarTitle).text.toString())
        val args = ConfirmationFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).confirmationNavArgs
        assertEquals(150_000.0, args.transactionAmount, 0.0)
        // The confirmation arguments carry the 150,000 amount, a 2,500 admin fee and the receiver
        // as the merchant.
        assertEquals(2_500.0, args.adminFee, 0.0)
        assertEquals("Citra Lestari", args.qrMerchant.merchantName)

        // Paid by balance with the PIN: the result bolds the amount and the admin fee.
        UiStubSupport.idleUntil { UiStubSupport.views(screen(R.id.confirmationFragment).view, PaymentMethodCardComponent::class.java).any { it.value == "BALANCE" } }
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
        UiStubSupport.views(screen(R.id.confirmationFragment).view, PaymentMethodCardComponent::class.java).first { it.value == "BALANCE" }
            .findViewById<View>(R.id.cardClickPlaceholder).performClick()
        // Picking balance and tapping pay opens the PIN dialog, which enterPin fills in.
        UiStubSupport.tapButton(screen(R.id.confirmationFragment).requireView(), R.id.label_button_single_and_detail_right)
        UiStubSupport.enterPin(BackendStub.PIN)
        val description = screen(R.id.transactionResultFragment).requireView().findViewById<TextView>(R.id.tvDescription).text as Spanned
        assertFalse("a dialog is left showing", ShadowDialog.getShownDialogs().any { it.isShowing })
        // Each CustomTypefaceSpan must cover exactly the amount or the fee, in the order getSpans
        // returns the spans.
        assertEquals(listOf("Rp150.000", "Rp2.500"),
            description.getSpans(0, description.length, CustomTypefaceSpan::class.java).map { description.substring(description.getSpanStart(it), description.getSpanEnd(it)) })
    }
}
