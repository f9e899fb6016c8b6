/*
 * Runs the whole instant top-up flow from a confirmation screen whose Rp1.700.000 bill exceeds the
 * Rp1.000.000 balance. setUp starts the stub and initializes the SDK with instant top-up active.
 * It opens the SDK and only then sets isCobrand to false. openInstantTopUpPage goes from
 * confirmation's top-up button through the offer sheet into InstantTopupWebViewFragment, checks
 * its URL and reports a finished page load. confirmOnPage then calls the page's JavaScript bridge
 * as its confirm button would. The tests cover a confirmed top-up, a page that fails to load, the
 * monthly limit, and a top-up already processed elsewhere. The last one opens the contact-CS
 * dialog, whose three cards are checked against the intents they start.
 */
package com.jaldezo.qris.sdk.internal.ui.topup

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.jaldezo.qris.sdk.JaldeZoQris
import com.jaldezo.qris.sdk.QRConfiguration
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.JaldeZoQrisActivity
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.currentFragment
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.idleUntil
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.press
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.sheet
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Too little balance on confirmation: instant top-up on the partner page through its JavaScript call; contact CS when it fails. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopUpFlowTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var stub: BackendStub
    private lateinit var activity: JaldeZoQrisActivity

    @Before
    fun setUp() {
        stub = BackendStub.start()
        // isInstantTopUpActive is switched on here, together with the stub's tokens.
        JaldeZoQris.Companion.initialize(
            QRConfiguration.Builder(authToken = BackendStub.TOKEN, sdkToken = BackendStub.SDK_TOKEN, isSnap = false, isInstantTopUpActive = true).build()
        )
        activity = UiStubSupport.startSdk().get()
        // The host is the wallet app itself (a package start() doesn't count as cobrand), where instant top-up is offered.
        InternalJaldeZoQris.configuration.isCobrand = false
    }

    /** Confirmation of a Rp1.700.000 bill for Rp1.000.000 of balance. */
    private fun openConfirmation() =
        UiStubSupport.scanImage(activity, QrisText.merchant("Toko Elektronik", "Jakarta", amount = 1_700_000.0), folder.newFile("qr.png"))

    @After
    fun tearDown() {
        UiStubSupport.leaveSdk()
        stub.stop()
    }

    /**
     * The text of every TextView under the view, so the tests can look for "Saldo …" lines
     * anywhere on the screen.
     */
    private fun texts(view: View?) = UiStubSupport.views(view, TextView::class.java).map { it.text.toString() }

    /** Top up now from confirmation: the partner page opens in the WebView and finishes loading. */
    private fun openInstantTopUpPage(): InstantTopupWebViewFragment {
        openConfirmation()
        // Waits until confirmation shows the instant top-up button, which appears only once the
        // screen has found the balance short.
        idleUntil { currentFragment(activity).view?.findViewById<View>(R.id.instant_top_up_fl)?.visibility == View.VISIBLE }
        currentFragment(activity).requireView().findViewById<View>(R.id.instant_top_up_fl).performClick()
        idleUntil { sheet(activity) != null }
        press(sheet(activity)!!.findViewById(R.id.vertical_button_primary))
        idleUntil { currentFragment(activity) is InstantTopupWebViewFragment }
        val page = currentFragment(activity) as InstantTopupWebViewFragment
        val web = shadowOf(page.getWebviewView())
        // The page URL carries the initiateTopupId that the fragment got when the top-up was
        // started.
        assertEquals(stub.baseUrl + "web/instant-topup/confirm?id=" + page.initiateTopupId, web.lastLoadedUrl)
        // Robolectric's WebView records the URL without loading it, so the client's start and
        // finish callbacks are called here in the order a real load would give them.
        web.webViewClient.onPageStarted(page.getWebviewView(), web.lastLoadedUrl, null)
        web.webViewClient.onPageFinished(page.getWebviewView(), web.lastLoadedUrl)
        return page
    }

    /** What the page's "Konfirmasi" button does: JsListener.receiveClose with its JSON. */
    private fun confirmOnPage(page: InstantTopupWebViewFragment) {
        // The bridge is the object the fragment registered under the name "JsListener".
        // receiveClose is looked up by reflection and invoked with a JSON object holding response
        // code 20000100 and the page's id.
        val bridge = shadowOf(page.getWebviewView()).getJavascriptInterface("JsListener")
        bridge.javaClass.getMethod("receiveClose", String::class.java)
            .invoke(bridge, "{\"responseCode\":\"20000100\",\"initiateTopupId\":\"${page.initiateTopupId}\"}")
    }

    @Test
    fun confirmedOnThePageTheTopUpReturnsToConfirmationWithTheNewBalance() {
        confirmOnPage(openInstantTopUpPage())
        // 1 000 000 + 700 000 = 1 700 000: after the top-up the balance covers the bill exactly.
        idleUntil { "Saldo Rp1.700.000" in texts(currentFragment(activity).view) }
        assertEquals(R.id.confirmationFragment, activity.findNavController(R.id.main_nav_host_fragment).currentDestination?.id)
        assertEquals(1_700_000.0, stub.balance(), 0.0)
        assertTrue("Saldo Rp1.700.000" in texts(currentFragment(activity).view))
    }

    @Test
    fun okOnThePageLoadErrorReturnsToConfirmation() {
        val page = openInstantTopUpPage()
        // The page reloads and doesn't finish in time.
        shadowOf(page.getWebviewView()).webViewClient.onPageStarted(page.getWebviewView(), "https://example.com/", null)
        // Moves the main looper clock on by 15 seconds with no finish callback, so any timer
        // started by the page load can fire; the load-error sheet must then appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        idleUntil { sheet(activity) != null }
        press(sheet(activity)!!.findViewById(R.id.vertical_button_primary))
        // Back on confirmation the balance is still Rp1.000.000, because nothing was topped up.
        idleUntil { "Saldo Rp1.000.000" in texts(currentFragment(activity).view) }
        assertEquals(R.id.confirmationFragment, activity.findNavController(R.id.main_nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun aTopUpOverTheMonthlyLimitShowsTheLimitSheetOnConfirmation() {
        // The monthly total is raised before the offer is accepted, so the limit applies at
        // initiation rather than at confirmation.
        stub.user().monthlyTopUp = 19_600_000.0
        openConfirmation()
        idleUntil { currentFragment(activity).view?.findViewById<View>(R.id.instant_top_up_fl)?.visibility == View.VISIBLE }
        currentFragment(activity).requireView().findViewById<View>(R.id.instant_top_up_fl).performClick()
        idleUntil { sheet(activity) != null }
        val offer = sheet(activity)!!
        press(offer.findViewById(R.id.vertical_button_primary))
        // Compares by identity, so it waits for a sheet other than the offer sheet, which may
        // still be found while it closes.
        idleUntil { sheet(activity)?.takeIf { it !== offer } != null }
        val limit = sheet(activity)!!
        assertEquals(activity.getString(R.string.bjj_error_max_monthly_income_limit_title), limit.findViewById<TextView>(R.id.title).text.toString())
        // The description is the Classic variant of the monthly-limit text.
        assertEquals(activity.getString(R.string.bjj_error_max_monthly_income_limit_classic_desc), limit.findViewById<TextView>(R.id.subTitle).text.toString())
        assertEquals(R.id.confirmationFragment, activity.findNavController(R.id.main_nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun aTopUpProcessedMeanwhileOffersContactCsWhoseCardsFireTheirIntents() {
        val page = openInstantTopUpPage()
        // The same top-up gets confirmed first elsewhere (the stand-in's own update call).
        with(URL(stub.baseUrl + "qris-service/v1/topups/" + page.initiateTopupId).openConnection() as HttpURLConnection) {
            requestMethod = "PUT"
            setRequestProperty("Authorization", "Bearer " + BackendStub.TOKEN)
            doOutput = true
            // use closes the body stream before responseCode is read.
            outputStream.use { it.write("{}".toByteArray()) }
            assertEquals(200, responseCode)
        }

        confirmOnPage(page)
        idleUntil { sheet(activity) != null }
        // On the error sheet, the secondary button opens the contact-CS dialog.
        press(sheet(activity)!!.findViewById(R.id.vertical_button_secondary))
        val cs = ShadowDialog.getLatestDialog()
        // Each card is clicked, and nextStartedActivity is taken right after it. That call removes
        // the intent from Robolectric's queue, so each card is paired with its own intent.
        val started = listOf(R.id.card_call_center, R.id.card_email, R.id.card_whatsapp).map {
            cs.findViewById<View>(it).performClick()
            shadowOf(activity).nextStartedActivity
        }
        // Call centre dials, email goes through a chooser, and WhatsApp opens a view intent, in
        // that order.
        assertEquals(listOf(Intent.ACTION_DIAL, Intent.ACTION_CHOOSER, Intent.ACTION_VIEW), started.map { it.action })
        // The email intent sits inside the chooser under EXTRA_INTENT; the deprecated overload of
        // getParcelableExtra is used to read it.
        @Suppress("DEPRECATION") val mail = started[1].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
    }
}
