/*
 * Builds the two pages of a pager that split one list of payment method items into a personal tab
 * and a business tab. For each page, getItemsForPosition picks the items, and onBindViewHolder
 * fills the page's ScrollView with a vertical list of those cards and any empty-state views.
 * Tapping a card unchecks the other cards on the same page, checks the tapped one and reports the
 * change to the callback set through setOnChangeListener. The same card view objects come from
 * data on every bind, so they are moved between layouts rather than recreated.
 */
package com.jaldezo.qris.sdk.internal.ui.navigation

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.recyclerview.widget.RecyclerView

import com.jaldezo.qris.sdk.internal.shared.component.ApCard
import com.jaldezo.qris.sdk.internal.helpers.dpToPx
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.PaymentMethodCardComponent

/**
 * The page count is fixed at two, whatever data holds, and both pages filter the same list.
 */
internal class ViewPagerAdapter(
    private val data: List<PaymentMethodItem>
) : RecyclerView.Adapter<ViewPagerAdapter.PageViewHolder>() {
    
    /**
     * Stays null until setOnChangeListener is called, so taps before then still move the radio
     * selection but report nothing.
     */
    private var listener: ViewPagerAdapterListener? = null

    interface ViewPagerAdapterListener {
        fun change(selectedCard: ApCard, prevCard: ApCard, value: String, flag: Boolean)
    }

    // Tab 1 = every category except BUSINESS_ACCOUNT, Tab 2 = BUSINESS_ACCOUNT
    private fun getItemsForPosition(position: Int): List<PaymentMethodItem> {
        val result = mutableListOf<PaymentMethodItem>()
        data.forEach { item ->
            when (item) {
                is PaymentMethodItem.CardItem -> {
                    // The cast is what exposes category, so every CardItem is expected to hold a
                    // PaymentMethodCardComponent.
                    val card = item.card as PaymentMethodCardComponent
                    // Any position other than 0 is treated as the business tab.
                    if (position == 0) {
                        // Personal Account Tab
                        if (card.category != "BUSINESS_ACCOUNT") {
                            result.add(item)
                        }
                    } else {
                        // Business Account Tab
                        if (card.category == "BUSINESS_ACCOUNT") {
                            result.add(item)
                        }
                    }
                }
                is PaymentMethodItem.EmptyStateItem -> {
                    // targetPosition: 0 = tab 1, 1 = tab 2, -1 = both tabs
                    if (item.targetPosition == -1 || item.targetPosition == position) {
                        result.add(item)
                    }
                }
            }
        }
        return result
    }

    class PageViewHolder(val container: ScrollView) : RecyclerView.ViewHolder(container)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PageViewHolder {
        val container = ScrollView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            isFillViewport = true
        }

        return PageViewHolder(container)
    }

    override fun getItemCount(): Int = 2  // 2 halaman: Personal dan Business

    /**
     * Each call replaces the previous listener, so only the latest callback is invoked.
     */
    fun setOnChangeListener(callback: (ApCard, ApCard, String, Boolean) -> Unit) {
        this.listener = object : ViewPagerAdapterListener {
            override fun change(
                selectedCard: ApCard,
                prevCard: ApCard,
                value: String,
                flag: Boolean
            ) {
                callback(selectedCard, prevCard, value, flag)
            }
        }
    }

    override fun onBindViewHolder(
        holder: PageViewHolder,
        position: Int
    ) {
        val sv = holder.container
        // Bersihkan sv agar tidak terjadi duplikasi view saat binding ulang
        sv.removeAllViews()
        
        val itemsForThisPage = getItemsForPosition(position)
        // The page has already been cleared above, so a page with no items is left blank.
        if (itemsForThisPage.isEmpty()) return

        // Siapkan wrapper layout (vertikal)
        val layout = LinearLayout(sv.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
        }

        // Tangani jika hanya ada EmptyState di halaman ini
        if (itemsForThisPage.all { it is PaymentMethodItem.EmptyStateItem } && itemsForThisPage.size == 1) {
            val emptyItem = itemsForThisPage[0] as PaymentMethodItem.EmptyStateItem
            layout.addView(emptyItem.createEmptyState(sv.context, null))
            sv.addView(layout)
            return
        }

        // Cards keep the order they have in data.
        val cardsToAdd = itemsForThisPage.mapNotNull { (it as? PaymentMethodItem.CardItem)?.card }
        val emptyStatesToAdd = itemsForThisPage.filterIsInstance<PaymentMethodItem.EmptyStateItem>()

        // A view can have only one parent, and the same card objects are rebound on every bind, so
        // each card is detached from its old layout before being added to this one.
        if (cardsToAdd.isNotEmpty()) {
            // Clean up cards from parent just in case
            cardsToAdd.forEach { view -> (view.parent as? ViewGroup)?.removeView(view) }
            
            // margin 16dp antar kartu
            cardsToAdd.forEachIndexed { index, it ->
                val card = it
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The first card gets no top margin, so three cards get 0, 16dp and 16dp.
                    if (index > 0) setMargins(0, sv.context.dpToPx(16), 0, 0)
                }
                card.layoutParams = params
                card.visibility = View.VISIBLE
                card.alpha = 1f
                
                // uncheck all other cards
                card.setOnCardClickListener { apCard, _, isFromRadioBtnToggled ->
                    // Read before the others are unchecked; with none checked, the tapped card.
                    val prevCard =
                        cardsToAdd.firstOrNull { it.cardRadioBtnChecked && it != apCard }
                            ?: apCard
                    // Only cards on this page are cleared, so a checked card on the other page
                    // stays checked; the tapped card is cleared too and re-checked just after.
                    cardsToAdd.forEach { otherCard ->
                        otherCard.cardRadioBtnChecked = false
                    }
                    apCard.cardRadioBtnChecked = true
                    // The flag passed on is the click listener's isFromRadioBtnToggled value.
                    listener?.change(apCard, prevCard, apCard.value, isFromRadioBtnToggled)
                }

                layout.addView(card)
            }
        }

        // Empty states are placed below any cards.
        emptyStatesToAdd.forEach { emptyItem ->
            layout.addView(emptyItem.createEmptyState(sv.context, null))
        }
        
        // The layout is attached last, after all of its children have been added.
        sv.addView(layout)
    }
}
