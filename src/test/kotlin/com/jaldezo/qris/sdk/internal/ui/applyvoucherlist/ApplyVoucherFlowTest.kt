/*
 * Drives the SDK's voucher screens under Robolectric against a BackendStub started fresh for each
 * test. A QR image scanned through the gallery path lands on confirmation, the apply-voucher entry
 * opens the list screen, and each choice made there is checked by the total shown back on
 * confirmation. setUp starts the stub before initializing the SDK, and no test starts the SDK
 * until both are done. tearDown closes the SDK's activities before stopping the stub. The helpers
 * never block on the network: they idle the main looper in a loop until the awaited screen state
 * appears.
 */
package com.jaldezo.qris.sdk.internal.ui.applyvoucherlist

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.jaldezo.qris.sdk.JaldeZoQris
import com.jaldezo.qris.sdk.QRConfiguration
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.JaldeZoQrisActivity
import com.jaldezo.qris.sdk.internal.shared.component.bottombar.ApBottomBar
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.currentFragment
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.idleUntil
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.press
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.sheet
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
import org.robolectric.annotation.GraphicsMode

/** From confirmation to the voucher list and back: a promo code the server doesn't know, then a picked voucher. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApplyVoucherFlowTest {
    /**
     * Gives each test a fresh file for the QR image that scanImage writes and hands to the
     * scanner.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var stub: BackendStub

    @Before
    fun setUp() {
        // Started before initialize so the stub is serving by the time any screen calls it.
        stub = BackendStub.start()
        // The promo-code sheet used by the first test runs with redeemVoucherCode switched on
        // here.
        JaldeZoQris.Companion.initialize(
            QRConfiguration.Builder(authToken = BackendStub.TOKEN, sdkToken = BackendStub.SDK_TOKEN, isSnap = false, redeemVoucherCode = true).build()
        )
    }

    @After
    fun tearDown() {
        // Destroys the activities first so their collectors of the SDK's event bus end with the
        // test, and only then stops the stub.
        UiStubSupport.leaveSdk()
        stub.stop()
    }

    /** The voucher titles list [list] shows, each row bound as the RecyclerView binds it. */
    private fun titles(list: Int, view: View?): List<String> {
        // Returns an empty list while the screen or its list isn't there yet, so idleUntil can
        // poll this before the list screen exists.
        val recycler = view?.findViewById<View>(list)?.findViewById<RecyclerView>(R.id.recycler_view) ?: return emptyList()
        // Each row is created and bound straight from the adapter instead of read from laid-out
        // children, so rows outside the visible area are counted too.
        @Suppress("UNCHECKED_CAST") val adapter = recycler.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(recycler, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
                .itemView.findViewById<TextView>(R.id.tv_title_voucher).text.toString()
        }
    }

    /**
     * Null when the current screen has no bottom bar; otherwise a formatted rupiah string such as
     * "Rp30.000".
     */
    private fun total(activity: JaldeZoQrisActivity) =
        currentFragment(activity).view?.findViewById<ApBottomBar>(R.id.bottomBar)?.bottomBarLeadingTitle

    /** Confirmation of a Rp30.000 bill, then its voucher list once both lists are in: the list screen's view. */
    private fun openVoucherList(activity: JaldeZoQrisActivity): View {
        // scanImage returns only once navigation has left the scanner, so the destination can be
        // asserted straight away.
        val nav = UiStubSupport.scanImage(activity, QrisText.merchant("Warung Kopi Senja", "Jakarta", amount = 30_000.0), folder.newFile("qr.png"))
        assertEquals(R.id.confirmationFragment, nav.currentDestination?.id)
        // The total fills in after the inquiry answers, so the test waits for it before asserting.
        idleUntil { total(activity) == "Rp30.000" }
        assertEquals("Rp30.000", total(activity))
        currentFragment(activity).requireView().findViewById<View>(R.id.apply_voucher_jaldezo).performClick()
        // Waiting for the not-eligible list as well as the destination makes sure the list data
        // has arrived, not just the empty screen.
        idleUntil { nav.currentDestination?.id == R.id.applyVoucherListFragment && titles(R.id.list_not_eligible, currentFragment(activity).view).isNotEmpty() }
        return currentFragment(activity).requireView()
    }

    /** Taps "use promo" and waits for confirmation to show [expected] as the total. */
    private fun useAndSeeTotal(activity: JaldeZoQrisActivity, list: View, expected: String) {
        // The button's tap target is the inner layout of its top label, which press reaches.
        press(list.findViewById<View>(R.id.btn_use_promo).findViewById(R.id.label_button_vertical_top))
        val nav = activity.findNavController(R.id.main_nav_host_fragment)
        // Both conditions are needed: the destination changes before the total is recomputed, and
        // asserting any earlier could read the old total.
        idleUntil { nav.currentDestination?.id == R.id.confirmationFragment && total(activity) == expected }
        assertEquals(R.id.confirmationFragment, nav.currentDestination?.id)
        assertEquals(expected, total(activity))
    }

    @Test
    fun unknownPromoCodeThenAPickedVoucherDiscountsTheTotal() {
        val activity = UiStubSupport.startSdk().get()
        val list = openVoucherList(activity)
        // The stub's default vouchers for a Rp30.000 bill: two eligible, one not.
        assertEquals(listOf("Diskon 10% s.d. Rp10.000", "Cashback saldo Rp3.000"), titles(R.id.list_eligible, list))
        assertEquals(listOf("Potongan Rp5.000"), titles(R.id.list_not_eligible, list))

        // The promo-code sheet: the server's message for a code it doesn't know.
        list.findViewById<View>(R.id.ac_input_promo_code).findViewById<View>(R.id.cardClickPlaceholder).performClick()
        // The sheet opens from a fragment transaction, so the looper has to run before it can be
        // found.
        idleUntil { sheet(activity) != null }
        val sheet = sheet(activity)!!
        sheet.findViewById<EditText>(R.id.et_input_promo_code).setText("salahkode")
        press(sheet.findViewById(R.id.btn_redeem_disable))
        val error = sheet.findViewById<TextView>(R.id.tv_error_message_redeem_code)
        // The error text appears only after the redeem call returns from the stub.
        idleUntil { error.text.isNotEmpty() }
        assertEquals("Kode promo tidak ditemukan", error.text.toString())
        sheet.dismiss()

        // Pick the 10% voucher and use it: back on confirmation the total is Rp27.000.
        list.findViewById<View>(R.id.list_eligible).findViewById<RecyclerView>(R.id.recycler_view)
            .getChildAt(0).findViewById<View>(R.id.card_content).performClick()
        // 10% of Rp30.000 is Rp3.000, under the Rp10.000 cap, so Rp30.000 − Rp3.000 = Rp27.000.
        useAndSeeTotal(activity, list, "Rp27.000")
    }

    @Test
    fun viewMoreAppendsTheNextPageAndAVoucherChosenInItsDetailSheetIsUsed() {
        // Added after the defaults; its Rp10.000 minimum is met by the Rp30.000 bill, so it joins
        // the eligible list as the third entry.
        stub.addVoucher("HEMAT2RB", "DISCOUNT", "Potongan Rp2.000", 2_000.0, minTransaction = 10_000.0)
        stub.addVoucher("CASHBACK1", "BALANCE", "Cashback saldo Rp1.000", 1_000.0)
        val activity = UiStubSupport.startSdk().get()
        val list = openVoucherList(activity)
        val eligible = list.findViewById<View>(R.id.list_eligible)
        assertEquals(listOf("Diskon 10% s.d. Rp10.000", "Cashback saldo Rp3.000", "Potongan Rp2.000"), titles(R.id.list_eligible, list))

        // Pages of three: "view more" brings the fourth and, with none left, hides.
        press(eligible.findViewById(R.id.btn_view_more))
        // Four eligible vouchers with pages of three: the first page holds three, and view more
        // adds the fourth.
        idleUntil { titles(R.id.list_eligible, list).size == 4 }
        assertEquals("Cashback saldo Rp1.000", titles(R.id.list_eligible, list).last())
        assertEquals(View.GONE, eligible.findViewById<View>(R.id.btn_view_more).visibility)

        // The detail sheet of "Potongan Rp2.000" tells of it, and its button picks it.
        val recycler = eligible.findViewById<RecyclerView>(R.id.recycler_view)
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so the third
        // row is scrolled in and awaited first.
        recycler.scrollToPosition(2)
        idleUntil { recycler.findViewHolderForAdapterPosition(2) != null }
        recycler.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tv_info).performClick()
        idleUntil { sheet(activity) != null }
        val detail = sheet(activity)!!
        assertEquals("Potongan Rp2.000", detail.findViewById<TextView>(R.id.tv_voucher_title).text.toString())
        press(detail.findViewById<View>(R.id.bottom_bar).findViewById(R.id.label_button_vertical_top))
        // Rp30.000 − Rp2.000 = Rp28.000.
        useAndSeeTotal(activity, list, "Rp28.000")
    }
}
