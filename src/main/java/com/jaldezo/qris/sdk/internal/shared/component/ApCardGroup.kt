/*
 * A LinearLayout that inflates an inner layout and turns the ApCard children in it into a
 * selectable group. An XML attribute sets the mode: in RADIO_BUTTON mode a click unchecks every
 * card and then checks the clicked one, and in the other mode a click only toggles the clicked
 * card. validateCardLogic attaches the click handlers after XML inflation and again each time
 * setCards replaces the cards. Each click updates selectedCard and passes the card, the previous
 * selection and the card's value to the single listener set through setOnChangeListener.
 */
package com.jaldezo.qris.sdk.internal.shared.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children

import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisComponentCardgroupBinding
import com.jaldezo.qris.sdk.internal.enums.CardGroupMode
import com.jaldezo.qris.sdk.internal.helpers.dpToPx

class ApCardGroup(context: Context, set: AttributeSet?) : LinearLayout(context, set) {
    lateinit var binding : QrisComponentCardgroupBinding
    private var listener: ApCardGroupListener?= null
    private val cardList = mutableListOf<ApCard>()
    private val cardGroupMode : CardGroupMode
    var selectedCard : ApCard? = null
    var value = ""
        private set

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = QrisComponentCardgroupBinding.inflate(inflater, this, true)

        val themedAttributes = context.obtainStyledAttributes(set, R.styleable.ApCardGroup, 0, 0)
        val cgMode = themedAttributes.getInt(R.styleable.ApCardGroup_cardGroupMode, CardGroupMode.RADIO_BUTTON.ordinal)
        // An attribute index with no matching enum constant falls back to RADIO_BUTTON instead of
        // throwing.
        cardGroupMode = CardGroupMode.values().getOrElse(cgMode) { CardGroupMode.RADIO_BUTTON }
    }
    /**
     * Only the radio check is cleared here, so isSelected and selectedCard are left as they were,
     * and views that are not ApCard are skipped.
     */
    private fun resetCard() {
        for (i in 0 until binding.cardGroupLayout.childCount) {
            val card = binding.cardGroupLayout.getChildAt(i)
            if(card is ApCard){
                card.cardRadioBtnChecked = false
            }

        }
    }
    private fun validateCardLogic() {
        for (i in 0 until binding.cardGroupLayout.childCount) {
            val card = binding.cardGroupLayout.getChildAt(i)
            if(card is ApCard){
                card.setOnCardClickListener { cardView, _, isChecked ->
                    if (cardGroupMode == CardGroupMode.RADIO_BUTTON) {
                        resetCard()
                        cardView.cardRadioBtnChecked = true
                    } else {
                        cardView.cardRadioBtnChecked = !cardView.cardRadioBtnChecked
                    }
                    // The old selection is read before it is overwritten. On the first click it is
                    // null, so the clicked card is passed as both the new and the previous card,
                    // and the listener never receives null.
                    val prevCard = selectedCard
                    selectedCard = cardView
                    listener?.change(card, prevCard?: cardView, card.value, isChecked )
                }
            }

        }
    }

    /**
     * Cards declared in XML exist only once inflation has finished, so their handlers are attached
     * here rather than in init.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        validateCardLogic()
    }

    /**
     * This clears both isSelected and the radio check on every card, but selectedCard and value
     * keep their old state.
     */
    fun resetAll() {
        for (view in binding.cardGroupLayout.children.toList()) {
            if (view is ApCard) {
                val card = view
                card.isSelected = false
                card.cardRadioBtnChecked = false
            }
        }
    }

    fun selectFirst() {
        // The first child of the inner layout must be an ApCard. An empty group throws
        // IndexOutOfBoundsException, and any other first view throws ClassCastException.
        val card = binding.cardGroupLayout.children.toList()[0] as ApCard
        card.isSelected = true
        card.cardRadioBtnChecked = true
        card.clickCard(false)
    }

    fun setCards(cards: List<ApCard>) {
        binding.cardGroupLayout.orientation = LinearLayout.VERTICAL
        // Only cards added by an earlier setCards call are removed, so cards declared in XML stay
        // in the layout.
        cardList.forEach { binding.cardGroupLayout.removeView(it) }
        cardList.clear()

        cards.forEach{
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Each card, the last one included, gets a 16dp bottom margin.
            params.setMargins(0, 0, 0, this.context.dpToPx(16))
            it.layoutParams = params
            binding.cardGroupLayout.addView(it)
            cardList.add(it)
        }
        requestLayout()
        // Re-measure against the current width once the new cards are attached
        this.post(){
            // The block is posted so that it runs after the pending layout pass, when width is
            // set. AT_MOST caps the cards at that width and leaves their height unbounded.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            measure(widthSpec, heightSpec)
        }
        // Handlers are attached again so that both the new cards and the XML cards follow the
        // group mode.
        validateCardLogic()
    }

    /**
     * Only one listener is kept, so each call replaces the previous one.
     */
    fun setOnChangeListener(l:(selectedCard : ApCard, prevCard: ApCard, value: String, checked: Boolean) -> Unit) {
        listener = object: ApCardGroupListener{
            override fun change(selectedCard: ApCard, prevCard: ApCard, value: String, checked: Boolean) {
                l(selectedCard, prevCard, value, checked)
            }
        }
    }

    interface ApCardGroupListener{
        fun change(selectedCard : ApCard, prevCard: ApCard, value: String, checked: Boolean)
    }
}
