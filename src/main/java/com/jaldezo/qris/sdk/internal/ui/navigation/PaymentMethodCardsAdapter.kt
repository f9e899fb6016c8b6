/*
 * Shows a fixed list of pre-built ApCard views in a RecyclerView as a single-choice list. Each
 * holder is an empty FrameLayout, and binding moves the card for that position into it. A card
 * click unchecks every card, checks the clicked one and remembers it as selectedCard. It then
 * reports the new card and the previous one to the callback.
 */
package com.jaldezo.qris.sdk.internal.ui.navigation

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.jaldezo.qris.sdk.internal.shared.component.ApCard
import com.jaldezo.qris.sdk.internal.helpers.dpToPx

class PaymentMethodCardsAdapter(
    private val cards: List<ApCard>,
    private val onCardClickListener: (ApCard, ApCard, String, Boolean) -> Unit
) : RecyclerView.Adapter<PaymentMethodCardsAdapter.CardViewHolder>() {

    /**
     * This is null until the first click, so the first click reports the clicked card as both the
     * current and the previous card.
     */
    private var selectedCard: ApCard? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val container = FrameLayout(parent.context)
        container.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, 0, parent.context.dpToPx(16)) // margin-bottom
        }
        return CardViewHolder(container)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // The card views themselves are shared, so a card may still sit in another holder's
        // container. A view can have only one parent, so it is removed from there before being
        // added here.
        val container = holder.itemView as FrameLayout
        val card = cards[position]

        // Cleanup old view
        container.removeAllViews()

        // Detach card if parent exists
        (card.parent as? ViewGroup)?.removeView(card)

        card.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        container.addView(card)

        // The first listener argument is treated as the clicked card. The third is passed through
        // as the callback's Boolean, after the clicked card's value string.
        card.setOnCardClickListener { v, _, value ->
            val beforeCard = selectedCard ?: v

            // Every card is unchecked, including cards not currently bound, so exactly one remains
            // checked after the click.
            cards.forEach { otherCard ->
                otherCard.cardRadioBtnChecked = false
            }

            v.cardRadioBtnChecked = true

            selectedCard = v

            onCardClickListener.invoke(v, beforeCard, v.value, value)
        }
    }

    override fun getItemCount() = cards.size

    class CardViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view)
}
