/*
 * A badge view that inflates its layout straight into itself, reads label, type and style from
 * XML, and restyles through initComponent whenever the type or the style changes. initComponent
 * first forces the style back to TEXT when the type does not allow it. It then applies the style's
 * background and text appearance, detaches the label for DOT or attaches it again for other
 * styles, and last applies the type's colors.
 */
package com.jaldezo.qris.sdk.internal.shared.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisComponentBadgeBinding
import com.jaldezo.qris.sdk.internal.enums.BadgeStyles
import com.jaldezo.qris.sdk.internal.enums.BadgeType

class ApBadge(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {
    private val binding: QrisComponentBadgeBinding

    var badgeLabel: String = "Badge"
        set(value) {
            field = value
            binding.badgeText.text = value
        }

    var badgeType: BadgeType = BadgeType.PRIMARY
        set(value) {
            field = value
            initComponent()
        }

    var badgeStyles: BadgeStyles = BadgeStyles.TEXT
        set(value) {
            field = value
            initComponent()
        }

    init {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this with attach set to true adds the inflated root to this view right away, so
        // no addView call is needed.
        binding = QrisComponentBadgeBinding.inflate(inflater, this, true)

        context.obtainStyledAttributes(attributeSet, R.styleable.ApBadge, 0, 0).apply {
            badgeLabel = this.getString(R.styleable.ApBadge_badgeLabel) ?: "Badge"
            // A missing attribute or an ordinal with no matching constant keeps the current value.
            badgeType = BadgeType.values()
                .getOrElse(this.getInt(R.styleable.ApBadge_badgeType, badgeType.ordinal)) {
                badgeType
            }
            badgeStyles = BadgeStyles.values()
                .getOrElse(this.getInt(R.styleable.ApBadge_badgeStyles, badgeStyles.ordinal)) {
                    badgeStyles
                }
            recycle()
        }
        // badgeType is set before badgeStyles, so the allowed-style check inside its setter ran
        // against the default style; this run checks the final pair.
        initComponent()
    }

    private fun initComponent() {
        if (!badgeType.allowedStyles.contains(badgeStyles)) {
            // The assignment goes through the setter and reruns initComponent inside this call,
            // which then repeats the same steps with TEXT. This only ends if TEXT is allowed for
            // the type.
            badgeStyles = BadgeStyles.TEXT
        }

        binding.badgeLayout.setBackgroundResource(badgeStyles.backgroundDrawable)
        // The appearance is applied before the type's text color below, so that color wins over
        // any color the appearance sets.
        TextViewCompat.setTextAppearance(binding.badgeText, badgeStyles.fontStyle)
        binding.badgeText.text = badgeLabel

        // A dot shows only the tinted background; the label is added back when the style changes
        // to one that shows text.
        if (badgeStyles == BadgeStyles.DOT) {
            binding.badgeLayout.removeAllViews()
        } else if (binding.badgeText.parent == null) {
            // Adding the label only when it has no parent avoids the exception Android throws when
            // a view that already has a parent is added again.
            binding.badgeLayout.addView(binding.badgeText)
        }

        // Handle color
        binding.badgeText.setTextColor(ContextCompat.getColor(context, badgeType.textColor))
        // The type's color tints the background that the style chose above.
        binding.badgeLayout.backgroundTintList = ContextCompat.getColorStateList(context, badgeType.backgroundColor)
    }
}
