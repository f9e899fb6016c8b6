/*
 * Runs the QRIS Tap flow from the scanner on Robolectric against BackendStub. phoneWithNfcOff
 * makes the device report NFC hardware with the adapter off, and makes the SDK's MyHostApduService
 * the default payment service. It swaps CardEmulation's static service for a proxy, and tearDown
 * puts the saved one back. The test goes through onboarding, the enable-NFC sheet that sends the
 * user to settings, and PIN entry. The PIN step starts the card service with the CPM content.
 * Paying that CPM on the stub moves the app to the result screen, and a second tap from the
 * scanner skips onboarding.
 */
package com.jaldezo.qris.sdk.internal.ui.qristap

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.jaldezo.qris.sdk.MyHostApduService
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.shared.component.dialog.ApBottomSheet
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.enterPin
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.idleUntil
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.leaveSdk
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.startFromExampleHost
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.tapButton
import com.jaldezo.qris.stub.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCardEmulation
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy
import java.time.Duration

/** QRIS Tap from the scanner: onboarding once (NFC off shows the code's sheet), PIN, the QR to the card service, polling. */
@RunWith(RobolectricTestRunner::class)
class QrisTapScreenTest {
    private lateinit var stub: BackendStub
    /**
     * CardEmulation's static sService as it was before the proxy replaced it. It stays null if
     * phoneWithNfcOff never ran, and tearDown writes it back either way so later tests in the same
     * process don't get the proxy.
     */
    private var cardEmulationService: Any? = null

    @Before
    fun setUp() {
        stub = BackendStub.start()
    }

    @After
    fun tearDown() {
        leaveSdk()
        // Puts the saved service back into the static field after the SDK has been left.
        ReflectionHelpers.setStaticField(CardEmulation::class.java, "sService", cardEmulationService)
        stub.stop()
    }

    /** A phone with NFC (switched off) whose tap-to-pay setting names the SDK's card service as the default. */
    private fun phoneWithNfcOff(app: Application): ShadowNfcAdapter {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true)
        // Both package features and Robolectric's NFC hardware flag are set, so
        // NfcAdapter.getDefaultAdapter returns an adapter rather than null.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        val nfc = shadowOf(NfcAdapter.getDefaultAdapter(app))
        // NFC starts switched off so that onboarding shows the enable-NFC sheet first.
        nfc.setEnabled(false)
        ShadowCardEmulation.setDefaultServiceForCategory(ComponentName(app, MyHostApduService::class.java), CardEmulation.CATEGORY_PAYMENT)
        // getInstance runs before the static field is read, so the value saved next is what
        // CardEmulation holds once it is set up.
        CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(app))
        cardEmulationService = ReflectionHelpers.getStaticField(CardEmulation::class.java, "sService")
        val settings = Class.forName("android.nfc.INfcCardEmulation")
        // The proxy answers true only for isDefaultPaymentRegistered and false for any other
        // boolean method. It returns null for every method that returns something else.
        ReflectionHelpers.setStaticField(CardEmulation::class.java, "sService", Proxy.newProxyInstance(settings.classLoader, arrayOf(settings)) { _, m, _ ->
            if (m.returnType == Boolean::class.javaPrimitiveType) m.name == "isDefaultPaymentRegistered" else null
        })
        return nfc
    }

    @Test
    fun tapPaymentAfterOnboardingOnceThenOnboardingIsSkipped() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val nfc = phoneWithNfcOff(app)
        val (_, sdk) = startFromExampleHost()
        val nav = sdk.findNavController(R.id.main_nav_host_fragment)
        sdk.findViewById<View>(R.id.btnQrCodeTap).performClick()
        idleUntil { nav.currentDestination?.id == R.id.qrisTapOnboarding }

        // With NFC off, the onboarding's top button opens a bottom sheet instead of navigating.
        tapButton(sdk.findViewById(R.id.bottomBar), R.id.label_button_vertical_top)
        idleUntil { sdk.supportFragmentManager.fragments.any { it is ApBottomSheet } }
        val sheet = sdk.supportFragmentManager.fragments.filterIsInstance<ApBottomSheet>().single().requireView()
        assertEquals(sdk.getString(R.string.nfc_enable), sheet.findViewById<TextView>(R.id.title).text)
        // The sheet's primary button must start the system NFC settings screen.
        tapButton(sheet, R.id.vertical_button_primary)
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(sdk).nextStartedActivity.action)

        // After NFC is turned on, the same onboarding button moves on to the tap confirmation.
        nfc.setEnabled(true)
        tapButton(sdk.findViewById(R.id.bottomBar), R.id.label_button_vertical_top)
        idleUntil { nav.currentDestination?.id == R.id.qrisTapConfirmationFragment }
        enterPin(BackendStub.PIN)
        // Waits until the PIN has led to a started service.
        idleUntil { shadowOf(app).peekNextStartedService() != null }
        val service = shadowOf(app).nextStartedService
        assertEquals(MyHostApduService::class.java.name, service.component?.className)
        // single() fails unless the stub recorded exactly one CPM for this payment.
        val cpm = stub.cpms().single()
        assertEquals("CPM_NFC", cpm.feature)
        // The card service gets the CPM content in its "qrTap" extra.
        assertEquals(cpm.content, service.getStringExtra("qrTap"))

        assertNotNull(stub.payCpm(cpm.content, 15_000.0))
        // Advances the main looper clock by ten seconds so that the SDK's polling runs and sees
        // the payment made on the stub.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        idleUntil { nav.currentDestination?.id == R.id.transactionResultFragment }
        // 985 000 is the 1 000 000 starting balance (the same stub balance TopUpFlowTest starts
        // from) less the 15 000 paid.
        assertEquals(985_000.0, stub.balance(), 0.0)

        // Back from the result screen goes to the scanner. A second tap there goes straight to
        // confirmation, which shows the onboarding is remembered.
        sdk.onBackPressedDispatcher.onBackPressed()
        idleUntil { nav.currentDestination?.id == R.id.scannerFragment }
        sdk.findViewById<View>(R.id.btnQrCodeTap).performClick()
        idleUntil { nav.currentDestination?.id == R.id.qrisTapConfirmationFragment }
    }
}
