/*
 * Runs a Kredivo paylater payment through the SDK's real screens against BackendStub: host start,
 * scanning a dynamic QR, confirmation, tenor choice, PIN and the checkout page. The listener is a
 * proxy that records the name of every callback, so the host side can be checked after the SDK
 * closes. The nav, fragment and screen getters are read afresh each time, so the helpers follow
 * navigation. The checkout page is acted on over HTTP, and the results are then fed to the
 * WebView's client by hand. The tests check the success result and its callback, a cancelled
 * checkout's dated failure, and a limit too low to pay.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.jaldezo.qris.sdk.JaldeZoQris
import com.jaldezo.qris.sdk.QRConfiguration
import com.jaldezo.qris.sdk.QrisTransactionListener
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.JaldeZoQrisActivity
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.idleUntil
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.PaymentMethodCardComponent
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import java.net.URL

/** A host starts the SDK, scans a dynamic QR and pays it with Kredivo through tenor, PIN and checkout page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KredivoPaylaterScreenTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var stub: BackendStub
    private val events = mutableListOf<String>()
    private lateinit var host: ActivityController<AppCompatActivity>
    private lateinit var sdk: ActivityController<JaldeZoQrisActivity>
    /**
     * The three getters are evaluated on every read, so after each navigation they return the
     * current nav host's primary fragment and its view. screen throws if that view is not created
     * yet.
     */
    private val nav get() = sdk.get().findNavController(R.id.main_nav_host_fragment)
    private val fragment get() = sdk.get().supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
    private val screen get() = fragment!!.requireView()

    @Before
    fun setUp() {
        stub = BackendStub.start()
        // retrofit() is called only for what it sets up, and its return value is not kept.
        UiStubSupport.retrofit()
        // Every call on the listener, whatever the method, adds the method's name to events and
        // returns null.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(QrisTransactionListener::class.java)) { _, m, _ -> events += m.name; null }
        JaldeZoQris.Companion.initialize(QRConfiguration.Builder(authToken = BackendStub.TOKEN, sdkToken = BackendStub.SDK_TOKEN, isSnap = false)
            .setEventListener(listener as QrisTransactionListener).build())
    }

    @After
    fun tearDown() {
        UiStubSupport.leaveSdk()
        stub.stop()
    }

    /**
     * Lists v and all its descendants in depth-first pre-order, so a search can look into nested
     * components.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    /**
     * Asserts that the button's inner layout is shown and enabled before the click, so a disabled
     * button fails the test instead of silently ignoring the tap.
     */
    private fun tap(button: Int) = screen.findViewById<View>(button).findViewById<View>(R.id.linearLayoutBtn)
        .let { assertTrue(it.isShown && it.isEnabled); it.performClick() }

    /** Waits for [destination] to be shown: its fragment resumed. */
    private fun reach(destination: Int) {
        // The resumed check and the class-name match keep the fragment that is leaving during a
        // transition from passing for the new destination.
        idleUntil { nav.currentDestination?.id == destination && fragment?.isResumed == true &&
            fragment!!.javaClass.name == (nav.currentDestination as FragmentNavigator.Destination).className }
        // The assertion reports a destination that was never reached.
        assertEquals(destination, nav.currentDestination?.id)
    }

    /** The host starts the SDK, the user scans a dynamic QR of 150.000 with a 5.000 tip and picks Kredivo on confirmation. */
    private fun pickKredivo(): PaymentMethodCardComponent {
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        JaldeZoQris.Companion.getInstance().start(host.get())
        // The host is paused and stopped, as if covered by another activity. The SDK activity is
        // then built from the intent that the host started.
        host.pause().stop()
        sdk = Robolectric.buildActivity(JaldeZoQrisActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()
        UiStubSupport.started += listOf(sdk, host)
        val qr = QrisText.merchant("Warung Kopi Senja", "Jakarta", amount = 150_000.0, tipType = "FIXED", tipValue = 5_000.0)
        assertEquals(R.id.confirmationFragment, UiStubSupport.scanImage(sdk.get(), qr, folder.newFile("qr.png")).currentDestination?.id)
        // The lambda searches again on each call, so cards bound after the wait began are found.
        val kredivo = { all(screen).filterIsInstance<PaymentMethodCardComponent>().firstOrNull { it.cardTitle == "Kredivo" } }
        idleUntil { kredivo() != null }
        kredivo()!!.findViewById<View>(R.id.cardClickPlaceholder).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return kredivo()!!
    }

    /** Pays with Kredivo over 3 months (tenor list, loan detail, PIN) up to the checkout page. */
    private fun openCheckout(): WebView {
        pickKredivo()
        tap(R.id.label_button_single_and_detail_right)
        reach(R.id.kredivoTenorFragment)
        val tenors = screen.findViewById<RecyclerView>(R.id.rv_tenor)
        // Waits for two tenors and for the view holder at position 1, so that holder exists before
        // it is clicked.
        idleUntil { tenors.adapter!!.itemCount == 2 && tenors.findViewHolderForAdapterPosition(1) != null }
        // The second tenor is the one that the backend later records as tenor "3".
        tenors.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cardClickPlaceholder).performClick()
        val total = { screen.findViewById<TextView>(R.id.tv_loan_total).text.toString() }
        // The texts are formatted with "Rp" and a dot as the thousands separator.
        idleUntil { total() == "Rp163.200" }
        assertEquals("Rp163.200", total())
        assertEquals("Rp150.000", screen.findViewById<TextView>(R.id.tv_loan_amount).text.toString())
        tap(R.id.label_button_vertical_top)
        // The PIN keys are tapped only once the latest dialog's window is attached.
        idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.isAttachedToWindow == true }
        listOf(R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_five, R.id.btn_six)
            .forEach { ShadowDialog.getLatestDialog().findViewById<View>(it).performClick() }
        reach(R.id.kredivoWebviewFragment)
        assertEquals("3", stub.transactions().single().tenor)
        return screen.findViewById(R.id.webview)
    }

    /** On the checkout page the WebView loads, the user taps the [action] link ("pay" or "cancel"); the WebView lands on the finish URL. */
    private fun leaveCheckout(webView: WebView, action: String) {
        val checkout = shadowOf(webView).lastLoadedUrl
        // Fetches the checkout page's HTML and takes the first href whose path contains "/" plus
        // action, resolved against the checkout URL. Opening the link's input stream sends the
        // request, so the backend performs the action.
        val link = URL(URL(checkout), Regex("href=\"([^\"]*/$action[^\"]*)\"").find(URL(checkout).readText())!!.groupValues[1]).openConnection()
        link.getInputStream().close()
        // The shadow WebView records loads without fetching them, so the client is told by hand
        // that the checkout page and then the link's URL finished. link.url is read after the
        // request, when HttpURLConnection has updated it for any redirect it followed.
        shadowOf(webView).webViewClient.onPageFinished(webView, checkout)
        shadowOf(webView).webViewClient.onPageFinished(webView, link.url.toString())
    }

    @Test
    fun paylaterPaymentOpensTheSuccessScreenAndTellsTheHost() {
        leaveCheckout(openCheckout(), "pay")
        reach(R.id.transactionResultFragment)
        assertEquals("SUCCESS", stub.transactions().single().status)
        // Kredivo takes the bill, balance the tip (its own BALANCE leg).
        assertEquals(4_850_000.0 to 995_000.0, stub.user().paylaterLimit to stub.balance())
        assertEquals(sdk.get().getString(R.string.jaldezo_sdk_thank_you), screen.findViewById<TextView>(R.id.tvTitle).text.toString())
        tap(R.id.label_button_horizontal_right)
        assertTrue(sdk.get().isFinishing)
        // The SDK activity is destroyed and the host brought back before events is read.
        sdk.pause().stop().destroy()
        host.restart().start().resume()
        idleUntil { events.isNotEmpty() }
        // Exactly one callback must arrive: the completion.
        assertEquals(listOf("onTransactionComplete"), events)
    }

    /** Batal on the checkout page: the failed result is dated as the transaction reads, as every other result. */
    @Test
    fun cancelledCheckoutShowsTheFailedResultWithItsDate() {
        leaveCheckout(openCheckout(), "cancel")
        reach(R.id.transactionResultFragment)
        assertEquals("VOID", stub.transactions().single().status)
        val date = screen.findViewById<TextView>(R.id.tvTransactionDate).text.toString()
        // The date must read as a day of one or two digits, a month word, a four-digit year, a
        // comma, hours:minutes and "WIB".
        assertTrue(date, Regex("\\d{1,2} \\p{L}+ \\d{4}, \\d{2}:\\d{2} WIB").matches(date))
    }

    @Test
    fun kredivoLimitBelowTheAmountKeepsPayDisabled() {
        // A limit of 100,000 is below the 150,000 bill, so the Kredivo card shows its error and
        // pay stays off.
        stub.user().paylaterLimit = 100_000.0
        assertEquals("Limit tidak cukup", pickKredivo().cardErrorMessage)
        assertEquals(false, screen.findViewById<View>(R.id.label_button_single_and_detail_right).findViewById<View>(R.id.linearLayoutBtn).isEnabled)
    }
}
