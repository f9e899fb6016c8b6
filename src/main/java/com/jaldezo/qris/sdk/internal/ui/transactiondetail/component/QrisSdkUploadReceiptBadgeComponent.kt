/*
 * Builds a full-width horizontal badge row from an inflated binding that holds a leading icon, a
 * label and a trailing container with its own icon and label. Callers fill it in through the
 * setters, and each setter writes straight into the binding with no state of its own.
 * setLabelWithAction joins two strings and turns only the second one into styled, tappable text.
 * setTrailingButton shows the trailing container only when both an icon and a title are given.
 * setButtonClickListener attaches the listener to that container whether or not it is currently
 * shown.
 */
package com.jaldezo.qris.sdk.internal.ui.transactiondetail.component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrissdkUploadReceiptBadgeComponentBinding

/**
 * Custom LinearLayout for upload receipt badge: label + trailing button.
 */
internal class QrisSdkUploadReceiptBadgeComponent constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Inflating with attachToRoot true adds the layout's children to this view. This initializer
     * runs before the init block, so the children already exist there.
     */
    internal val binding: QrissdkUploadReceiptBadgeComponentBinding = QrissdkUploadReceiptBadgeComponentBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The row fills its parent's width, and its height wraps its content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun setIcon(iconRes: Int) {
        binding.iconView.setImageResource(iconRes)
    }

    fun setLabel(text: String) {
        binding.labelView.text = text
    }

    /**
     * Sets label with clickable action text appended after the normal text.
     * The action text portion becomes clickable and triggers [onActionClick]
     */
    fun setLabelWithAction(normalText: String, actionText: String, onActionClick: (() -> Unit)? = null) {
        // Example: "Receipt missing" and "Upload" give "Receipt missing Upload", so actionStart is
        // 16 and actionEnd is 22.
        val fullText = "$normalText $actionText"
        val spannable = SpannableString(fullText)

        // Find action text position
        val actionStart = normalText.length + 1
        val actionEnd = actionStart + actionText.length

        // An empty action text adds no spans, but the joining space still stays in the label.
        if (actionText.isNotEmpty()) {
            // Make action text underlined, bold and blue
            spannable.setSpan(
                UnderlineSpan(),
                actionStart,
                actionEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                actionStart,
                actionEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // jaldezo_blue color
            val blueColor = ContextCompat.getColor(context, R.color.jaldezo_blue)
            spannable.setSpan(
                ForegroundColorSpan(blueColor),
                actionStart,
                actionEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Make action clickable
            spannable.setSpan(
                object : ClickableSpan() {
                    // If onActionClick is null, the span still looks like a link but a tap does
                    // nothing.
                    override fun onClick(widget: View) {
                        onActionClick?.invoke()
                    }
                },
                actionStart,
                actionEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.labelView.text = spannable
        // ClickableSpan only receives taps with LinkMovementMethod. A transparent highlight hides
        // the press-selection color.
        binding.labelView.movementMethod = LinkMovementMethod.getInstance()
        binding.labelView.highlightColor = Color.TRANSPARENT
    }

    fun setTrailingButton(iconRes: Int?, title: String?) {
        val resIcon = iconRes
        // A missing title or icon hides all the trailing views and clears the old title, so a
        // reused badge shows no stale text.
        if (title.isNullOrEmpty() || resIcon == null) {
            binding.trailingContainer.visibility = View.GONE
            binding.trailingLabel.text = ""
            binding.trailingLabel.visibility = View.GONE
            binding.trailingIcon.visibility = View.GONE
            return
        }

        binding.trailingContainer.visibility = View.VISIBLE
        binding.trailingLabel.text = title
        binding.trailingLabel.visibility = View.VISIBLE
        binding.trailingIcon.setImageResource(resIcon)
        binding.trailingIcon.visibility = View.VISIBLE
    }

    /**
     * The whole trailing container receives clicks, not just its icon or label.
     */
    fun setButtonClickListener(listener: OnClickListener) {
        binding.trailingContainer.setOnClickListener(listener)
    }

    fun setBackgroundColorRes(colorRes: Int) {
        // colorRes is a resource id, which is resolved through the context before it is applied.
        binding.root.setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

}
