/*
 * Follows the two web pages the SDK opens inside itself. In the first test, a Rp1.700.000 merchant
 * QR reaches confirmation, whose balance card button "Isi Saldo" opens CashInTopUpFragment. Its
 * WebView URL carries the cached phone number and the top-up maximum. In the second test, a user
 * the stub marks as fraud gets a sheet after the scan, and its primary button opens the FAQ page.
 * setUp initializes the SDK with the stub's tokens before starting it. webUrl reads the last URL
 * loaded into the current fragment's WebView.
 */
package com.jaldezo.qris.sdk.internal.ui.topup

import android.webkit.WebView
import com.jaldezo.qris.sdk.JaldeZoQris
import com.jaldezo.qris.sdk.QRConfiguration
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.JaldeZoQrisActivity
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.currentFragment
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.idleUntil
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.press
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.sheet
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.PaymentMethodCardComponent
import com.jaldezo.qris.sdk.internal.ui.faq.FaqFragment
import com.jaldezo.qris.stub.BackendStub
import com.jaldezo.qris.stub.QrisText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The web pages the SDK opens: the cash-in top-up page from the balance card, the FAQ from the restricted-user sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CashInAndFaqTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var stub: BackendStub
    private lateinit var activity: JaldeZoQrisActivity

    @Before
    fun setUp() {
        stub = BackendStub.start()
        // The configuration must be in place before startSdk opens the activity.
        JaldeZoQris.Companion.initialize(QRConfiguration.Builder(authToken = BackendStub.TOKEN, sdkToken = BackendStub.SDK_TOKEN, isSnap = false).build())
        activity = UiStubSupport.startSdk().get()
    }

    @After
    fun tearDown() {
        UiStubSupport.leaveSdk()
        stub.stop()
    }

    /**
     * Null while the current fragment has no view, has no R.id.webview, or has loaded nothing yet,
     * so idleUntil can poll on it.
     */
    private fun webUrl() = currentFragment(activity).view?.findViewById<WebView>(R.id.webview)?.let { shadowOf(it).lastLoadedUrl }

    @Test
    fun theBalanceCardOpensTheCashInPageWithTheAccountAndTheMaximum() {
        // Nothing in the SDK stores the phone number the page is opened for; the host's session would.
        Container.commonContainer.cache.phoneNumber = BackendStub.PHONE
        UiStubSupport.scanImage(activity, QrisText.merchant("Toko Elektronik", "Jakarta", amount = 1_700_000.0), folder.newFile("qr.png"))
        // Looks for the balance card showing the "Isi Saldo" button. It is null until confirmation
        // has drawn it, so idleUntil polls for it.
        fun balanceCard() = UiStubSupport.views(currentFragment(activity).view, PaymentMethodCardComponent::class.java)
            .firstOrNull { it.value == "BALANCE" && it.cardBtnLabel == "Isi Saldo" }
        idleUntil { balanceCard() != null }
        press(balanceCard()!!.findViewById(R.id.trailing_button))
        idleUntil { currentFragment(activity) is CashInTopUpFragment && webUrl() != null }
        // The account parameter is the phone number put in the cache above, and the maximum is
        // sent as 20000000.
        assertEquals(stub.baseUrl + "web/topup/top-up-method?account=081234567890&topupbalancemaximal=20000000", webUrl())
    }

    @Test
    fun helpOnTheRestrictedUserSheetOpensTheFaqPage() {
        // Marks the stub's user as fraud before scanning, which leads to the restricted-user
        // sheet.
        stub.user().fraud = true
        UiStubSupport.scanImage(activity, QrisText.merchant("Toko Elektronik", "Jakarta", amount = 50_000.0), folder.newFile("qr.png")) { sheet(activity) != null }
        press(sheet(activity)!!.findViewById(R.id.vertical_button_primary))
        idleUntil { currentFragment(activity) is FaqFragment && webUrl() != null }
        assertEquals(stub.baseUrl + "web/faq", webUrl())
    }
}
