/*
 * Pays a dynamic Rp25.000 QR from the confirmation screen against a BackendStub, covering success,
 * a wrong PIN, short or vanished balance, OTP, processing, refusal, an expired token, a PIN lock,
 * the business account and voucher resets. Each test calls openConfirmation, which starts the SDK
 * from a plain host activity and scans a QR image into confirmation. It then drives the screens by
 * tapping views found by id or by walking the view tree. Outcome reports are checked through a
 * proxy listener that records method names; the asserts on them come after host.pause().resume().
 * Waits poll a finder while idling the main looper, for at most 10 s.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jaldezo.qris.sdk.JaldeZoQris
import com.jaldezo.qris.sdk.QRConfiguration
import com.jaldezo.qris.sdk.QrisTransactionListener
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.JaldeZoQrisActivity
import com.jaldezo.qris.sdk.internal.QrisCameraBase
import com.jaldezo.qris.sdk.internal.shared.component.bottombar.ApBottomBar
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy

/** A dynamic QR paid from the confirmation screen: PIN, result, detail; wrong PIN, short balance, OTP. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConfirmationScreenTest {
    /**
     * A fresh file per test for the QR image handed to the scanner.
     */
    @get:Rule val folder = TemporaryFolder()
    private lateinit var stub: BackendStub
    private lateinit var host: ActivityController<AppCompatActivity>
    private lateinit var activity: JaldeZoQrisActivity
    /**
     * Filled by the proxy listener built in configure; tests assert that a method name is present,
     * not how many times it was called.
     */
    private val events = mutableListOf<String>()    // the host listener's events, by name

    @Before
    fun setUp() {
        stub = BackendStub.start()
        configure()
    }

    private fun configure(business: Boolean = false) {
        // A dynamic proxy stands in for QrisTransactionListener: every call on it appends the
        // method's name to events and returns null.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(QrisTransactionListener::class.java)) { _, m, _ -> events += m.name; null }
        // Called again by the business tests, after setUp's call, to re-initialize with
        // allowBusinessPaymentMethod on before the SDK starts.
        JaldeZoQris.Companion.initialize(
            QRConfiguration.Builder(authToken = BackendStub.TOKEN, sdkToken = BackendStub.SDK_TOKEN, isSnap = false,
                allowBusinessPaymentMethod = business).setEventListener(listener as QrisTransactionListener).build()
        )
    }

    /** The SDK's screens are closed, so their collectors of the SDK's event bus don't outlive the test. */
    @After fun tearDown() {
        // Destroys the host and SDK activities first so no event-bus collector survives into the
        // next test, then stops the stub.
        UiStubSupport.leaveSdk()
        stub.stop()
    }

    /** Idles the main looper while the calls run on background threads, until [find] gives a value. */
    private fun <T : Any> waitFor(find: () -> T?): T {
        // find runs before each idle, so a value that is already there returns at once; after 10 s
        // one last try is made before failing.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            find()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return find() ?: throw AssertionError("timed out")
    }

    private fun destination() = activity.findNavController(R.id.main_nav_host_fragment).currentDestination?.id
    /**
     * Gives back the destination id when it is current; takeIf yields null otherwise, so waitFor
     * keeps polling.
     */
    private fun reach(destination: Int) = waitFor { destination.takeIf { destination() == it } }
    /**
     * The fragment now shown by the nav host; this throws if it has no view yet.
     */
    private fun screen(): View = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!.requireView()
    /**
     * Depth-first list of this view and all its descendants, with the root first.
     */
    private fun View.tree(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())
    /** Taps the ApButton [id] of the current screen. */
    private fun tap(id: Int) = screen().findViewById<View>(id).findViewById<View>(R.id.linearLayoutBtn).performClick()

    /** Starts the SDK as a host does, scans a dynamic Rp25.000 QR (with a [tipPercent] tip) and waits for confirmation's balance card. */
    private fun openConfirmation(tipPercent: Double = 0.0): PaymentMethodCardComponent {
        // Started the way a host app would start it, so start() fires an intent that the host's
        // shadow records.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        JaldeZoQris.Companion.getInstance().start(host.get())
        // Builds the SDK activity from the intent that start() sent out.
        val sdk = Robolectric.buildActivity(JaldeZoQrisActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()
        // Registered so leaveSdk destroys both activities in tearDown.
        UiStubSupport.started += listOf(sdk, host)
        activity = sdk.get()
        val qr = QrisText.merchant("Warung Kopi Senja", "Jakarta", amount = 25_000.0,
            tipType = if (tipPercent > 0) "PERCENTAGE" else "NONE", tipValue = tipPercent)
        // Feeds the image through the scanner's gallery path instead of the camera.
        activity.findViewById<QrisCameraBase>(R.id.cameraOverlay).getQRText(UiStubSupport.qrImage(qr, folder.newFile("qr.png")))
        reach(R.id.confirmationFragment)
        // The card's value is "BALANCE"; it appears only after the payment methods load.
        return waitFor { screen().tree().filterIsInstance<PaymentMethodCardComponent>().find { it.value == "BALANCE" } }
    }

    /** Picks balance, presses Bayar and types [pin] in the PIN dialog, which it returns. */
    private fun payByBalance(card: PaymentMethodCardComponent, pin: String): Dialog {
        card.findViewById<View>(R.id.cardClickPlaceholder).performClick()
        tap(R.id.label_button_single_and_detail_right)
        // Runs the looper so the PIN dialog is shown before it is captured and typed into.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        UiStubSupport.enterPin(pin)
        return dialog
    }

    @Test
    fun balancePaymentWithPercentageTipReachesResultAndDetail() {
        val card = openConfirmation(tipPercent = 5.0)
        // 5% of Rp25.000 is Rp1.250, making the total Rp26.250.
        assertTrue(screen().tree().any { it is TextView && it.text == "Rp1.250" })    // "Tip (5.0%)": 5% of Rp25.000
        assertEquals("Rp26.250", screen().findViewById<TextView>(R.id.title_content_single_and_detail).text.toString())
        payByBalance(card, BackendStub.PIN)
        reach(R.id.transactionResultFragment)
        // 1,000,000 − 26,250 = 973,750, starting from the stub balance that the refused-payment
        // test finds unchanged.
        assertEquals(973_750.0, stub.balance(), 0.0)
        val date = waitFor { screen().findViewById<TextView>(R.id.tvTransactionDate).text.toString().ifEmpty { null } }
        assertTrue(date, Regex("\\d{1,2} \\p{L}+ \\d{4}, \\d{2}:\\d{2} WIB").matches(date))    // e.g. "19 Desember 2026, 10:28 WIB"
        assertTrue("onCompleteTransactionHistory" in events)
        tap(R.id.label_button_horizontal_left)    // "Lihat detail transaksi"
        reach(R.id.transactionDetailFragment)
        val number = waitFor { screen().tree().find { it is TextView && it.text == "No. Transaksi" } }
        // The copy icon sits in the same row as the "No. Transaksi" label, so it is looked up from
        // the label's parent.
        val copy = (number.parent as View).findViewById<ImageView>(R.id.rvClipboard)
        assertTrue(copy.isShown && copy.drawable != null)
        copy.performClick()
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        assertEquals(stub.transactions().single().number, clip.toString())
        screen().findViewById<View>(R.id.iconShareDetailTransactionLayout).performClick()
        // Share starts a chooser intent, which the activity's shadow records.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        activity.onBackPressedDispatcher.onBackPressed()
        // The outcome events are asserted only after the host goes through pause and resume.
        host.pause().resume()    // the SDK hands outcome events over when the host is resumed again
        assertTrue("onTransactionComplete" in events)
    }

    @Test
    fun wrongPinIsShownInThePinDialog() {
        // A six-zero PIN isn't BackendStub.PIN, so the stub refuses it and the error shows inside
        // the dialog.
        val error = payByBalance(openConfirmation(), "000000").findViewById<TextView>(R.id.error_message)
        waitFor { error.takeIf { it.isShown } }
        assertEquals("PIN yang kamu masukkan salah", error.text.toString())
        // A wrong PIN leaves the user on confirmation.
        assertEquals(R.id.confirmationFragment, destination())
    }

    @Test
    fun shortBalanceIsFlaggedOnTheBalanceCard() {
        // Rp10.000 is below the Rp25.000 bill, so the card is flagged as soon as confirmation
        // loads.
        stub.setBalance(10_000.0)
        assertTrue(openConfirmation().tree().any { it is TextView && it.isShown && it.text == "Saldo tidak cukup" })
    }

    @Test
    fun balanceSpentElsewhereGetsTheErrorSheetThatReportsInsufficientBalance() {
        val card = openConfirmation()
        // The balance drops only after confirmation has loaded with enough, so the card isn't
        // flagged and the refusal comes at payment time.
        stub.setBalance(10_000.0)
        payByBalance(card, BackendStub.PIN)    // the stand-in refuses; the general-error sheet's OK reports it
        // Taps the visible inner button layout of the latest dialog, which is the error sheet's
        // OK.
        waitFor { ShadowDialog.getLatestDialog().window!!.decorView.tree().find { it.id == R.id.linearLayoutBtn && it.isShown } }.performClick()
        host.pause().resume()
        assertTrue("onInsufficientBalance" in events)
    }

    @Test
    fun paymentThatNeedsOtpCompletesThroughTheOtpScreen() {
        // Only the next payment asks for OTP; the code the stub sent is typed into the OTP screen.
        stub.requireOtpOnce()
        payByBalance(openConfirmation(), BackendStub.PIN)
        reach(R.id.otpFragment)
        screen().findViewById<EditText>(R.id.et_otp_input).setText(stub.lastOtp())
        reach(R.id.transactionResultFragment)
        // 1,000,000 − 25,000 = 975,000.
        assertEquals(975_000.0, stub.balance(), 0.0)
    }

    @Test
    fun processingPaymentShowsTheInProcessResultAndReportsProcessingOnLeaving() {
        stub.processNextPayment()
        payByBalance(openConfirmation(), BackendStub.PIN)
        reach(R.id.transactionResultFragment)
        // The result screen shows the in-process title instead of success.
        assertEquals(activity.getString(R.string.jaldezo_sdk_transaction_is_in_process), screen().findViewById<TextView>(R.id.tvTitle).text.toString())
        tap(R.id.label_button_horizontal_left)    // "Kembali ke beranda"
        host.pause().resume()
        assertTrue(activity.isFinishing && "onTransactionProcessing" in events)
    }

    @Test
    fun refusedPaymentShowsTheFailedResultAndReportsFailureOnLeaving() {
        // The next payment is voided; the test then asserts that the balance is unchanged.
        stub.user().voidOnce = true
        payByBalance(openConfirmation(), BackendStub.PIN)
        reach(R.id.transactionResultFragment)
        val failed = activity.getString(R.string.jaldezo_sdk_transaction_is_failed_title)
        waitFor { screen().findViewById<TextView>(R.id.tvTitle).takeIf { it.text.toString() == failed } }
        assertEquals(1_000_000.0, stub.balance(), 0.0)
        tap(R.id.label_button_horizontal_left)    // "Kembali ke beranda"
        host.pause().resume()
        assertTrue(activity.isFinishing && "onTransactionFailed" in events)
    }

    @Test
    fun expiredTransactionTokenEndsTheSessionAndReportsExpiry() {
        val card = openConfirmation()
        // Sixteen minutes passes the stub's 15-minute transaction token, so the payment comes back
        // expired.
        stub.advanceTime(16 * 60)    // past the stand-in's 15-minute transaction token
        payByBalance(card, BackendStub.PIN)
        waitFor { UiStubSupport.sheet(activity) }.findViewById<View>(R.id.close_button).performClick()
        host.pause().resume()
        assertTrue(activity.isFinishing && "onTransactionExpired" in events)
    }

    @Test
    fun thirdWrongPinLocksThePinAndReportsTemporaryBlock() {
        val card = openConfirmation()
        // Two failures are already counted, so this wrong PIN is the third.
        stub.user().pinFails = 2
        payByBalance(card, "000000")
        waitFor { UiStubSupport.sheet(activity) }.window!!.decorView.tree().first { it.id == R.id.linearLayoutBtn && it.isShown }.performClick()
        host.pause().resume()
        assertTrue(activity.isFinishing && "onPinTemporaryBlocked" in events)
    }

    @Test
    fun businessAccountPaysFromTheBisnisTab() {
        // The business account holds Rp500.000 while the personal balance stays at its default.
        stub.user().businessBalance = 500_000.0
        configure(business = true)
        openConfirmation()
        // Tab 1 is the Bisnis tab, which is there only with allowBusinessPaymentMethod on.
        waitFor { screen().findViewById<TabLayout?>(R.id.navLayout)?.getTabAt(1) }.select()
        val card = waitFor { screen().tree().filterIsInstance<PaymentMethodCardComponent>().find { it.category == "BUSINESS_ACCOUNT" && it.isShown && it.value.isNotEmpty() } }
        card.findViewById<View>(R.id.cardClickPlaceholder).performClick()
        tap(R.id.label_button_single_and_detail_right)
        shadowOf(Looper.getMainLooper()).idle()
        UiStubSupport.enterPin(BackendStub.PIN)
        reach(R.id.transactionResultFragment)
        // 500,000 − 25,000 = 475,000, taken only from the business account.
        assertEquals(475_000.0, stub.user().businessBalance!!, 0.0)
        assertEquals(1_000_000.0, stub.balance(), 0.0)
    }

    /** Applies the 10% voucher from the voucher list to the open Rp25.000 confirmation: Rp22.500 to pay. */
    private fun applyTenPercentVoucher(): () -> String? {
        // Passed back to callers so they can keep polling the total after the voucher is used.
        val total = { screen().findViewById<ApBottomBar?>(R.id.bottomBar)?.bottomBarLeadingTitle }
        waitFor { total().takeIf { it == "Rp25.000" } }
        screen().findViewById<View>(R.id.apply_voucher_jaldezo).performClick()
        // Assumes the first eligible row is the 10% voucher, as in the stub's default list.
        val eligible = waitFor { screen().findViewById<View>(R.id.list_eligible)?.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(0) }
        eligible.findViewById<View>(R.id.card_content).performClick()
        tap(R.id.btn_use_promo)
        reach(R.id.confirmationFragment)
        // 10% of Rp25.000 is Rp2.500, leaving Rp22.500.
        waitFor { total().takeIf { it == "Rp22.500" } }
        return total
    }

    @Test
    fun anotherPersonalMethodAsksWhetherToResetTheVoucher() {
        openConfirmation()
        applyTenPercentVoucher()
        val card = { value: String -> waitFor { screen().tree().filterIsInstance<PaymentMethodCardComponent>().find { it.value == value && it.isShown } } }
        card("BALANCE").findViewById<View>(R.id.cardClickPlaceholder).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With a voucher applied, picking another personal method brings up the reset sheet
        // instead of switching.
        card("PAYLATER").findViewById<View>(R.id.cardClickPlaceholder).performClick()
        val sheet = waitFor { UiStubSupport.sheet(activity) }
        assertEquals("Promo Akan Direset", sheet.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun voucherSheetContinueSwitchesToTheBisnisTabWithoutTheVoucher() {
        stub.user().businessBalance = 500_000.0
        configure(business = true)
        openConfirmation()
        val total = applyTenPercentVoucher()
        // The Bisnis tab's account asks whether to drop the voucher; Continue drops it there.
        waitFor { screen().findViewById<TabLayout?>(R.id.navLayout)?.getTabAt(1) }.select()
        val card = waitFor { screen().tree().filterIsInstance<PaymentMethodCardComponent>().find { it.category == "BUSINESS_ACCOUNT" && it.isShown && it.value.isNotEmpty() } }
        card.findViewById<View>(R.id.cardClickPlaceholder).performClick()
        val sheet = waitFor { UiStubSupport.sheet(activity) }
        // The sheet's primary button continues: the voucher is dropped and the total goes back to
        // Rp25.000.
        sheet.findViewById<View>(R.id.horizontal_button_primary).findViewById<View>(R.id.linearLayoutBtn).performClick()
        waitFor { total().takeIf { it == "Rp25.000" } }
        // After the reload the Bisnis tab is still selected.
        assertEquals(1, screen().findViewById<TabLayout>(R.id.navLayout).selectedTabPosition)
        // Bayar comes on once the Bisnis account is picked again after the reload.
        waitFor { screen().findViewById<View>(R.id.label_button_single_and_detail_right).findViewById<View>(R.id.linearLayoutBtn).takeIf { it.isEnabled } }
        tap(R.id.label_button_single_and_detail_right)
        shadowOf(Looper.getMainLooper()).idle()
        UiStubSupport.enterPin(BackendStub.PIN)
        reach(R.id.transactionResultFragment)
        // The voucher no longer applies, so the full Rp25.000 comes out of the business account.
        assertEquals(475_000.0, stub.user().businessBalance!!, 0.0)
    }
}
