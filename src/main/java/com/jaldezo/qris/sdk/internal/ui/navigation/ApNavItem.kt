/*
 * A single navigation entry that inflates its own label layout into itself, reads its label text
 * from XML attributes and recolors that label when its selected state changes. setTextColors
 * stores both colors and applies the one that matches the current state, and setSelected reapplies
 * the stored pair. A parent can therefore set colors once and then only toggle selection. Clicks
 * on the inner layout are passed on with this item as the clicked view.
 */
package com.jaldezo.qris.sdk.internal.ui.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.ActivityComponentNavBinding

class ApNavItem(context : Context, attributeSet: AttributeSet?) : LinearLayoutCompat(context, attributeSet) {

    private var navLabel = "Nav"

    lateinit var binding: ActivityComponentNavBinding
    /**
     * Both colors stay 0 until setTextColors runs, so a selection change before then sets the
     * label color to 0.
     */
    private var normalColor: Int = 0
    private var selectedColor: Int = 0

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The binding must exist before setNavLabel, which writes to binding.navLabel.
        binding = ActivityComponentNavBinding.inflate(inflater, this, true)

        val styledAttrs = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.ApNavItem,
            0,
            0
        )

        setNavLabel(styledAttrs.getString(R.styleable.ApNavItem_navLabel) ?: "Nav")
        // The TypedArray is read fully before recycle, and it must not be touched afterwards.
        styledAttrs.recycle()

        binding.navLabel.text = navLabel
    }

    private fun setNavLabel(navLabel: String) {
        this.navLabel = navLabel
        binding.navLabel.text = this.navLabel
    }

    fun onClickListener(listener: OnClickListener) {
        binding.navItemLayout.setOnClickListener {
            // The listener receives this ApNavItem, not the inner layout, as the source view.
            listener.onClick(this)
        }
    }

    fun setDrawable(drawable: Int) {
        binding.navItemLayout.background = AppCompatResources.getDrawable(context, drawable)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Reapplying the stored pair makes the label follow the new state: true shows
        // selectedColor and false shows normalColor.
        setTextColors(normalColor, selectedColor)
    }

    fun setText() {
        // setPadding takes raw pixels, so this padding does not scale with screen density.
        binding.navLabel.setPadding(28, 30, 28, 30)
    }

    fun setTextColors(normalColor: Int, selectedColor: Int) {
        this.normalColor = normalColor
        this.selectedColor = selectedColor
        // For example, with gray and blue passed while the item is selected, the label turns blue
        // at once.
        val color = if (isSelected) selectedColor else normalColor
        binding.navLabel.setTextColor(color)
    }
}
