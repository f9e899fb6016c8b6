/*
 * Runs the SDK's full activity against BackendStub. It scans a QR for Rp25.000, pays by balance
 * with the PIN, and reaches the OTP screen because the stub asks for a one-time code. setUp starts
 * the stub and initializes the SDK with its tokens and a listener that does nothing. tearDown
 * leaves the SDK before stopping the stub. The tests cover three paths: a wrong code followed by a
 * resend, a code arriving by SMS broadcast, and a renewed access session. Each completed payment
 * leaves a balance of 975,000.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.jaldezo.qris.sdk.JaldeZoQris
import com.jaldezo.qris.sdk.QRConfiguration
import com.jaldezo.qris.sdk.QrisTransactionListener
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.JaldeZoQrisActivity
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.PaymentMethodCardComponent
import com.jaldezo.qris.stub.BackendStub
import com.jaldezo.qris.stub.QrisText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import java.time.Duration

/** The OTP screen a balance payment opens when the stand-in answers needOtp: errors, resend, SMS retriever. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OtpScreenTest {
    /**
     * Holds the QR image files, which are removed after each test.
     */
    @get:Rule val folder = TemporaryFolder()
    private lateinit var stub: BackendStub
    private lateinit var activity: JaldeZoQrisActivity

    @Before
    fun setUp() {
        stub = BackendStub.start()
        // A dynamic proxy answers every QrisTransactionListener call with null, so the SDK's
        // events have somewhere to go but do nothing.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(QrisTransactionListener::class.java)) { _, _, _ -> null }
        JaldeZoQris.Companion.initialize(
            QRConfiguration.Builder(authToken = BackendStub.TOKEN, sdkToken = BackendStub.SDK_TOKEN, isSnap = false)
                .setEventListener(listener as QrisTransactionListener).build()
        )
    }

    /** The SDK's screens are closed, so their collectors of the SDK's event bus don't outlive the test. */
    @After fun tearDown() {
        // The SDK is left before the stub stops.
        UiStubSupport.leaveSdk()
        stub.stop()
    }

    /**
     * The current fragment is looked up on every call, because navigation replaces it.
     */
    private fun screen(): View = UiStubSupport.currentFragment(activity).requireView()

    /** Pays a dynamic Rp25.000 QR by balance with the PIN after the stand-in asked for an OTP; waits for the OTP screen. */
    private fun openOtp(): NavController {
        // The stub is told before the payment, so this payment is the one that asks for an OTP.
        stub.requireOtpOnce()
        activity = UiStubSupport.startSdk().get()
        // The QR for a dynamic Rp25.000 merchant is scanned from an image file, and the scan waits
        // until the confirmation screen is the current destination.
        val nav = UiStubSupport.scanImage(activity, QrisText.merchant("Warung Kopi Senja", "Jakarta", amount = 25_000.0),
            folder.newFile("qr.png")) { it.currentDestination?.id == R.id.confirmationFragment }
        lateinit var card: PaymentMethodCardComponent
        // Payment-method cards appear only after loading finishes, so the test idles until the
        // BALANCE card exists.
        UiStubSupport.idleUntil {
            UiStubSupport.views(screen(), PaymentMethodCardComponent::class.java).find { it.value == "BALANCE" }?.also { card = it } != null
        }
        // Selecting the balance card and tapping pay opens the PIN step. The PIN entry then leads
        // to the OTP screen.
        card.findViewById<View>(R.id.cardClickPlaceholder).performClick()
        UiStubSupport.tapButton(screen(), R.id.label_button_single_and_detail_right)
        shadowOf(Looper.getMainLooper()).idle()
        UiStubSupport.enterPin(BackendStub.PIN)
        UiStubSupport.idleUntil { nav.currentDestination?.id == R.id.otpFragment }
        return nav
    }

    @Test
    fun wrongCodeShowsRemainingAttemptsAndResendByWhatsAppWaitsForTheCountdown() {
        openOtp()
        val error = screen().findViewById<TextView>(R.id.tv_error_otp_text)
        // Entering "000000", a code other than the stub's, makes the screen report the attempts
        // left, which the string resource formats with 2.
        screen().findViewById<EditText>(R.id.et_otp_input).setText("000000")
        UiStubSupport.idleUntil { error.isShown && error.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.jaldezo_sdk_msg_error_invalid_otp, 2), error.text.toString())

        val resend = screen().findViewById<View>(R.id.tv_resend_otp_text_sms)
        assertFalse(resend.isShown)    // counting down instead
        // idleFor advances the paused main looper's clock by 61 seconds, so the resend countdown
        // can run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        UiStubSupport.idleUntil { resend.isShown }
        resend.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Choosing the sheet's WhatsApp button sends the resend request, and the stub then records
        // WHATSAPP as the last mechanism.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSendWhatsapp).performClick()
        UiStubSupport.idleUntil { stub.lastOtpMechanism() == "WHATSAPP" }
    }

    @Test
    fun smsRetrieverBroadcastFillsTheCodeAndThePaymentCompletes() {
        val nav = openOtp()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(SmsRetriever.SEND_PERMISSION)
        // The broadcast carries the code the stub last issued, in the same message format that
        // SmsBroadcastReceiverTest parses.
        activity.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Kode OTP JaldeZo: ${stub.lastOtp()}. Rahasiakan kode ini. FA+9qCX9VSu"))
        UiStubSupport.idleUntil { nav.currentDestination?.id == R.id.transactionResultFragment }
        // 975,000 is the balance left after the Rp25.000 payment.
        assertEquals(975_000.0, stub.balance(), 0.0)
    }

    @Test
    fun anEndedAccessSessionIsRenewedAndTheCodeThenGoesThrough() {
        val nav = openOtp()
        // The access session ends after the OTP screen opens and before the code is entered. The
        // payment must still reach the result screen.
        stub.endAccessSession()
        screen().findViewById<EditText>(R.id.et_otp_input).setText(stub.lastOtp())
        UiStubSupport.idleUntil { nav.currentDestination?.id == R.id.transactionResultFragment }
        assertEquals(975_000.0, stub.balance(), 0.0)
    }
}
