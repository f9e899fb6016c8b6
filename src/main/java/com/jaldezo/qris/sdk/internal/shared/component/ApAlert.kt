/*
 * An alert view that inflates its layout, copies XML attributes into its properties and restyles
 * itself from enum fields. Changing alertType or alertMode reruns initComponent, which sets
 * colors, icons, visibility, texts and icon gravity. Changing alertContent reruns helperContent,
 * which shows or hides the right button and sets the wording weight. The title, description, icon
 * and button-label setters each update only their own view. Every setter touches binding, so the
 * binding must be inflated before any property is assigned, and the init block follows that order.
 */
package com.jaldezo.qris.sdk.internal.shared.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.ComponentAlertBinding
import com.jaldezo.qris.sdk.internal.enums.AlertContent
import com.jaldezo.qris.sdk.internal.enums.AlertMode
import com.jaldezo.qris.sdk.internal.enums.AlertType
import com.jaldezo.qris.sdk.internal.enums.ButtonContent
import com.jaldezo.qris.sdk.internal.enums.ButtonStyle
import com.jaldezo.qris.sdk.internal.enums.ButtonType
import com.jaldezo.qris.sdk.internal.helpers.TextSpan
import com.jaldezo.qris.sdk.internal.helpers.setHTMLText
import com.jaldezo.qris.sdk.internal.helpers.setSpannableText

class ApAlert(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    /**
     * Assigned at the start of init, before any setter runs.
     */
    private val binding: ComponentAlertBinding

    var alertTitle: String = "Title Info"
        set(value) {
            field = value
            binding.title.text = alertTitle
        }

    var alertDescription: String = "Info message is here"
        set(value) {
            field = value
            binding.description.text = alertDescription
        }

    var alertType: AlertType = AlertType.INFO
        set(value) {
            field = value
            initComponent()
        }

    var alertMode: AlertMode = AlertMode.SINGLE_LINE
        set(value) {
            field = value
            initComponent()
        }

    /**
     * The initializer writes the backing field directly, so the setter does not run here, before
     * binding exists.
     */
    var alertIcon: Drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_close, null) as Drawable
        set(value) {
            field = value
            binding.rightIconBtnAlert.setLeftDrawable(alertIcon)
        }

    var alertContent: AlertContent = AlertContent.PLAIN
        set(value) {
            field = value
            helperContent()
        }

    var alertButtonText: String = "Button"
        set(value) {
            field = value
            binding.rightIconBtnAlert.setButtonLabel(alertButtonText)
        }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated without a parent, so its root is attached below with addView and
        // takes its layout params from there, not from the XML root.
        binding = ComponentAlertBinding.inflate(inflater)

        // Each assignment below goes through its setter, so initComponent and helperContent
        // already run several times while the attributes are read.
        attributeSet.let { attrs ->
            context.obtainStyledAttributes(attrs, R.styleable.ApAlert, 0, 0).apply {
                // A missing attribute falls back to the same default as the property initializer.
                alertTitle = getString(R.styleable.ApAlert_alertTitle) ?: "Title Info"
                alertDescription =
                    getString(R.styleable.ApAlert_alertDescription) ?: "Info message is here"
                // A missing attribute returns the current ordinal, and getOrElse keeps the current
                // value when the XML integer has no matching constant, such as an index past the
                // last one.
                alertType =
                    AlertType.values().getOrElse(this.getInt(
                        R.styleable.ApAlert_alertType,
                        alertType.ordinal
                    )) { alertType }
                alertMode =
                    AlertMode.values().getOrElse(this.getInt(
                        R.styleable.ApAlert_alertMode,
                        alertMode.ordinal
                    )) { alertMode }
                // alertContent is set after alertType and alertMode, so the initComponent runs
                // above still saw PLAIN; the initComponent call after addView repeats them with
                // the real content.
                alertContent =
                    AlertContent.values().getOrElse(this.getInt(
                        R.styleable.ApAlert_alertContent,
                        alertContent.ordinal
                    )) { alertContent }
                alertIcon = this.getDrawable(R.styleable.ApAlert_alertIcon)
                    ?: ResourcesCompat.getDrawable(this@ApAlert.resources, R.drawable.ic_close, null) as Drawable
                alertButtonText = getString(R.styleable.ApAlert_alertButtonText) ?: "Button"
                // Returns the TypedArray to the system, so it must be the last read from it.
                recycle()
            }
        }

        addView(binding.root)
        // This run is the first in which alertContent already holds its XML value, so the
        // BUTTON-specific gravity and style in initComponent apply now.
        initComponent()
        helperContent()
    }

    private fun helperContent() {
        // The params object is changed in place: PLAIN gives weight 0.1, BUTTON gives 0.5 and any
        // other content gives 0.3.
        val wordingLayout = binding.wordingLayout.layoutParams as LinearLayout.LayoutParams
        if (alertContent == AlertContent.PLAIN) {
            // INVISIBLE keeps the button's space in the row, unlike GONE.
            binding.rightIconBtnAlert.visibility = View.INVISIBLE
            wordingLayout.weight = 0.1f
        } else {
            binding.rightIconBtnAlert.visibility = View.VISIBLE
            binding.rightIconBtnAlert.isClickable = true
            if (alertContent == AlertContent.BUTTON) {
                binding.rightIconBtnAlert.setButtonContent(ButtonContent.TEXT)
                binding.rightIconBtnAlert.setButtonLabel(alertButtonText)
                wordingLayout.weight = 0.5f

            } else {
                // Every content other than PLAIN and BUTTON shows the icon variant.
                binding.rightIconBtnAlert.setButtonContent(ButtonContent.ICON)
                binding.rightIconBtnAlert.setLeftDrawable(alertIcon)
                wordingLayout.weight = 0.3f
            }
        }
    }

    private fun initComponent() {
        binding.alertLayout.setBackgroundResource(alertType.backgroundDrawable)

        // Handle title and description
        binding.title.setTextColor(ContextCompat.getColor(context, alertType.titleColor))

        binding.description.setTextColor(ContextCompat.getColor(context, alertType.descriptionColor))

        //handle Icons property
        binding.leftIcon.backgroundTintList = ContextCompat.getColorStateList(context, alertType.leftIconColor)

        binding.leftIcon.setBackgroundResource(alertType.leftIconImageDrawable)

        // Every AlertType name must also exist in ButtonType, or valueOf throws
        // IllegalArgumentException.
        binding.rightIconBtnAlert.setButtonType(ButtonType.valueOf(alertType.name))

        /**
         *
         * Different Layout based on @param alertMode
         */

        binding.title.visibility = alertMode.titleVisibility

        binding.description.visibility = alertMode.descriptionVisibility

        // The plain strings are written again on every run, so HTML or spannable text set through
        // the methods below is replaced by the next type or mode change.
        binding.description.text = alertDescription

        binding.title.text = alertTitle

        if (alertMode == AlertMode.SINGLE_LINE) {
            // These casts require the icons to sit inside a LinearLayout, and their gravity works
            // only there.
            val leftIconLayout = binding.leftIcon.layoutParams as LinearLayout.LayoutParams
            val rightIconLayout = binding.rightIcon.layoutParams as LinearLayout.LayoutParams

            leftIconLayout.gravity = Gravity.CENTER_VERTICAL
            binding.leftIcon.layoutParams = leftIconLayout

            if (alertContent == AlertContent.BUTTON) {
                rightIconLayout.gravity = Gravity.CENTER_VERTICAL
                binding.rightIconBtnAlert.setButtonStyle(ButtonStyle.NUDE)
            }
        } else if (alertMode == AlertMode.DOUBLE_LINE) {

            val rightIconLayout = binding.rightIcon.layoutParams as LinearLayout.LayoutParams
            val leftIconLayout = binding.leftIcon.layoutParams as LinearLayout.LayoutParams
            val descriptionLayout =
                binding.description.layoutParams as LinearLayout.LayoutParams

            // Margins are cleared first, so the bottom margin is 0 unless content is BUTTON, which
            // sets 100 raw pixels, not dp.
            descriptionLayout.setMargins(0, 0, 0, 0)

            leftIconLayout.gravity = Gravity.TOP or Gravity.START

            if (alertContent == AlertContent.BUTTON) {
                rightIconLayout.gravity = Gravity.BOTTOM or Gravity.END
                leftIconLayout.gravity = Gravity.TOP or Gravity.START
                descriptionLayout.setMargins(0, 0, 0, (100))
                binding.rightIconBtnAlert.setButtonStyle(ButtonStyle.NUDE)
            }
        }
    }

    /**
     * Only the right button gets this action; taps on the alert body are not handled here.
     */
    fun onClick(action: () -> Unit) {
        binding.rightIconBtnAlert.setOnClick(action)
    }

    //  Custom properties for HTML and Spannable TextSpan
    fun setAlertHTMLDescription(text: String) {
        // Lasts until the alertDescription setter or the next initComponent run writes the plain
        // string back.
        binding.description.text = setHTMLText(text)
    }

    fun setAlertHTMLTitle(text: String) {
        binding.title.text = setHTMLText(text)
    }

    fun setAlertSpannableDescription(spans: List<TextSpan>) {
        binding.description.setSpannableText(spans)
    }

    fun setAlertSpannableTitle(spans: List<TextSpan>) {
        binding.title.setSpannableText(spans)
    }

    /**
     * Body taps pass alertLayout to the listener, and button taps pass the button view, so one
     * listener can tell the two apart.
     */
    fun setOnAlertClickListener(listener: View.OnClickListener) {
        binding.alertLayout.setOnClickListener { view -> listener.onClick(view) }
        binding.rightIconBtnAlert.setOnClick { listener.onClick(binding.rightIconBtnAlert) }
    }
}
