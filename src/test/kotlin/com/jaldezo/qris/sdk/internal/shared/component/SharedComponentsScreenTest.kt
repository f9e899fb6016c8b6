/*
 * Builds the SDK's shared UI components on a real AppCompatActivity in Robolectric and checks what
 * users see and tap. screen sets the SDK theme before the activity is set up and shows the example
 * layout. add then creates each component from an attribute set, the way inflation would, and
 * attaches it. The first test covers ApButton attributes and clicks, ApCardGroup radio selection,
 * and how each ApBottomBar style shows its containers. The second shows DialogBottomSheet twice
 * and checks that each button runs its callback and dismisses the sheet.
 */
package com.jaldezo.qris.sdk.internal.shared.component

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.ExampleBinding
import com.jaldezo.qris.sdk.internal.enums.BottomBarStyle
import com.jaldezo.qris.sdk.internal.enums.BottomSheetStyle
import com.jaldezo.qris.sdk.internal.shared.component.bottombar.ApBottomBar
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton
import com.jaldezo.qris.sdk.internal.shared.component.dialog.ApBottomSheet
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DialogBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharedComponentsScreenTest {

    private fun screen(): Pair<AppCompatActivity, View> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is applied before setup runs onCreate, so the layout and the components
        // inflate under the SDK theme.
        controller.get().setTheme(R.style.JaldezoSdkTheme)
        val activity = controller.setup().get()
        val root = ExampleBinding.inflate(activity.layoutInflater).root
        activity.setContentView(root)
        return activity to root
    }

    /** A component built from XML attributes (name to value), as a layout would inflate it, added to [root]. */
    private fun <T : View> ViewGroup.add(make: (Context, AttributeSet) -> T, vararg attrs: Pair<Int, String>): T =
        make(context, Robolectric.buildAttributeSet().apply { attrs.forEach { addAttribute(it.first, it.second) } }.build())
            .also { addView(it) }

    /**
     * Enabled state and clicks are checked on this inner layout rather than on the ApButton
     * itself.
     */
    private fun ApButton.inner(): View = findViewById(R.id.linearLayoutBtn)

    @Test
    fun componentsFromLayoutAttributes() {
        val (_, root) = screen()
        val content = root as ViewGroup

        // ApButton: style, type, label and disabled state come from the XML attributes
        val filled = content.add(::ApButton, R.attr.btnLabel to "Bayar", R.attr.btnStyle to "FILLED", R.attr.btnWidth to "MATCH_PARENT")
        val outline = content.add(::ApButton, R.attr.btnLabel to "Batal", R.attr.btnStyle to "OUTLINE", R.attr.btnType to "DANGER", R.attr.btnDisabled to "true")
        // The label attribute ends up as labelBtn's text. filled has no btnDisabled and stays
        // enabled, while outline's btnDisabled of true disables its inner layout.
        assertEquals("Bayar", filled.findViewById<TextView>(R.id.labelBtn).text.toString())
        assertTrue(filled.inner().isEnabled)
        assertFalse(outline.inner().isEnabled)
        var clicks = 0
        // The listener passed to setOnClick runs when the inner layout is clicked, so a single
        // performClick counts 1.
        filled.setOnClick { clicks++ }
        filled.inner().performClick()
        assertEquals(1, clicks)

        // ApCardGroup in radio mode: tapping a card checks its radio and unchecks the other one
        val group = content.add(::ApCardGroup, R.attr.cardGroupMode to "RADIO_BUTTON")
        val balance = content.add(::ApCard, R.attr.cardTitle to "Saldo", R.attr.cardTrailing to "RADIO_BUTTON", R.attr.cardValue to "BALANCE", R.attr.cardFocusable to "true")
        val business = content.add(::ApCard, R.attr.cardTitle to "Akun Bisnis", R.attr.cardTrailing to "RADIO_BUTTON", R.attr.cardValue to "BUSINESS", R.attr.cardFocusable to "true")
        // The cards are first built attached to content, then detached so they have no parent when
        // setCards receives them. Android refuses to add a view that already has a parent.
        listOf(balance, business).forEach { (it.parent as ViewGroup).removeView(it) }
        val picked = mutableListOf<String>()
        // The listener's third argument is the card's cardValue, so picked records values in the
        // order the cards are tapped.
        group.setOnChangeListener { _, _, value, _ -> picked += value }
        group.setCards(listOf(balance, business))
        // A RADIO_BUTTON trailing attribute makes the card's trailing radio visible.
        assertEquals(View.VISIBLE, balance.findViewById<View>(R.id.trailing_radio_button).visibility)

        // Taps go to cardClickPlaceholder. Checking one card unchecks the other, both in
        // cardRadioBtnChecked and in the RadioButton inside the card.
        business.findViewById<View>(R.id.cardClickPlaceholder).performClick()
        assertTrue(business.cardRadioBtnChecked)
        assertFalse(balance.cardRadioBtnChecked)
        balance.findViewById<View>(R.id.cardClickPlaceholder).performClick()
        assertTrue(balance.findViewById<RadioButton>(R.id.radio_button).isChecked)
        assertFalse(business.findViewById<RadioButton>(R.id.radio_button).isChecked)
        // Two taps on different cards give two changes, in tap order.
        assertEquals(listOf("BUSINESS", "BALANCE"), picked)

        // ApBottomBar styles: each style shows its own container and labels
        val horizontal = content.add(::ApBottomBar, R.attr.bottomBarStyle to "HORIZONTAL", R.attr.buttonPrimaryLabel to "Lanjut", R.attr.buttonSecondaryLabel to "Kembali")
        assertEquals(View.VISIBLE, horizontal.findViewById<View>(R.id.horizontal).visibility)
        assertEquals(View.GONE, horizontal.findViewById<View>(R.id.vertical).visibility)
        assertEquals("Lanjut", horizontal.findViewById<ApButton>(R.id.label_button_horizontal_right)
            .findViewById<TextView>(R.id.labelBtn).text.toString())
        // SINGLE reuses the vertical container but hides its bottom button. buttonPrimaryDisable
        // disables the top button, which holds the primary label.
        val single = content.add(::ApBottomBar, R.attr.bottomBarStyle to "SINGLE", R.attr.buttonPrimaryLabel to "Bayar", R.attr.buttonPrimaryDisable to "true")
        assertEquals(View.VISIBLE, single.findViewById<View>(R.id.vertical).visibility)
        assertEquals(View.GONE, single.findViewById<View>(R.id.label_button_vertical_bottom).visibility)
        assertFalse(single.findViewById<ApButton>(R.id.label_button_vertical_top).inner().isEnabled)
        // Setting bottomBarStyle after construction switches which container is visible.
        horizontal.bottomBarStyle = BottomBarStyle.VERTICAL
        assertEquals(View.VISIBLE, horizontal.findViewById<View>(R.id.vertical).visibility)
        assertEquals(View.GONE, horizontal.findViewById<View>(R.id.horizontal).visibility)
    }

    @Test
    fun dialogBottomSheetButtonsCallBackAndDismiss() {
        val (activity, _) = screen()
        val events = mutableListOf<String>()
        // Idling after show commits the sheet's fragment transaction, so its view exists before
        // the test looks it up.
        fun showSheet() {
            DialogBottomSheet(activity).show(
                title = "Judul",
                description = "Deskripsi",
                bottomSheetStyle = BottomSheetStyle.VERTICAL,
                buttonPrimaryLabel = "Ya",
                buttonSecondaryLabel = "Tidak",
                onPrimaryButton = { events += "primary" },
                onSecondaryButton = { events += "secondary" },
            )
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Sheets are found through the activity's fragment manager, so an empty list means the
        // sheet has been dismissed.
        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<ApBottomSheet>()

        showSheet()
        val view = sheet().single().requireView()
        assertEquals("Judul", view.findViewById<TextView>(R.id.title).text.toString())
        view.findViewById<ApButton>(R.id.vertical_button_primary).inner().performClick()
        // The dismissal only commits once the looper is idled after the tap.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet().isEmpty())

        showSheet()
        // A fresh DialogBottomSheet is shown, this time to check the secondary button.
        sheet().single().requireView().findViewById<ApButton>(R.id.vertical_button_secondary).inner().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Each button ran only its own callback, once each, and each tap closed its sheet.
        assertEquals(listOf("primary", "secondary"), events)
        assertTrue(sheet().isEmpty())
    }
}
