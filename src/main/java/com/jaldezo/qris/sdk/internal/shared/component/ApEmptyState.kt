package com.jaldezo.qris.sdk.internal.shared.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisComponentEmptyStateBinding
import com.jaldezo.qris.sdk.internal.enums.ButtonStyle
import com.jaldezo.qris.sdk.internal.enums.ButtonType
import com.jaldezo.qris.sdk.internal.enums.EmptyStateStyle
import com.jaldezo.qris.sdk.internal.helpers.EmptyStateHelper
import com.jaldezo.qris.sdk.internal.helpers.TextSpan
import com.jaldezo.qris.sdk.internal.helpers.setHTMLText
import com.jaldezo.qris.sdk.internal.helpers.setSpannableText
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * A custom FrameLayout that represents an empty state view.
 *
 * It can be customized with different styles, titles, descriptions, and buttons.
 *
 * @param context The context for this view.
 * @param attrs The AttributeSet for this view, which contains the XML attributes.
 */
class ApEmptyState @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * When null, a URL load falls back to the shimmer placeholder and the broken-link error image,
     * and a missing URL falls back to the local placeholder.
     */
    private var illustration: Int? = null
    private val emptyStateHelper = EmptyStateHelper(context)
    private lateinit var binding: QrisComponentEmptyStateBinding

    /**
     * The URL of the illustration to be displayed in the empty state.
     *
     * Setting this property to a new URL will cause the illustration to be updated.
     *
     * @see updateIllustration
     */
    var emptyStateIllustrationUrl: String? = null
        set(value) {
            field = value
            updateIllustration()
        }

    /**
     * Whether the shimmer effect is currently being shown.
     */
    private var showShimmer: Boolean = false

    /**
     * The style of the empty state.
     *
     * Setting this property will update the UI to reflect the new style.
     *
     * @see helperStyle
     */
    var emptyStateStyle: EmptyStateStyle = EmptyStateStyle.VERTICAL_ILLUSTRATION
        set(value) {
            field = value
            helperStyle()
        }

    /**
     * The illustration to be displayed in the empty state.
     *
     * Setting this property will update the ImageView's source to the new drawable.
     */
    var emptyStateIllustration: Drawable = resources.getDrawable(R.drawable.il_placeholder, null)
        set(value) {
            field = value
            binding.illustrationEmpty.setImageDrawable(field)
        }

    /**
     * The title text of the empty state.
     *
     * Setting this property will update the TextView's text to the new string.
     */
    var title: String? = "Title here"
        set(value) {
            field = value
            binding.titleEmpty.text = field
        }

    /**
     * The description text of the empty state.
     *
     * Setting this property will update the TextView's text to the new string.
     */
    var description: String? = "Put your detail here. Make sure user know what happened and what should they do."
        set(value) {
            field = value
            binding.description.text = field
        }

    /**
     * Whether the primary button is disabled or not.
     * Setting this property will update the primary button's colors.
     */
    var buttonPrimaryDisable: Boolean = false
        set(value) {
            field = value
            helperPrimaryButton()
        }

    /**
     * The primary button style.
     */
    var buttonPrimaryStyle: ButtonStyle = ButtonStyle.FILLED
        set(value) {
            field = value
            helperPrimaryButton()
        }

    /**
     * The primary button type.
     */
    var buttonPrimaryType: ButtonType = ButtonType.PRIMARY
        set(value) {
            field = value
            helperPrimaryButton()
        }

    /**
     * The primary button label.
     */
    var buttonPrimaryLabel: String = "Button Primary"
        set(value) {
            field = value
            binding.verticalButtonPrimary.setButtonLabel(field)
            binding.horizontalButtonPrimary.setButtonLabel(field)
        }

    /**
     * Whether the secondary button is disabled or not.
     * Setting this property will update the secondary button's colors.
     */
    var buttonSecondaryDisable: Boolean = false
        set(value) {
            field = value
            helperSecondaryButton()
        }

    /**
     * The secondary button style.
     */
    var buttonSecondaryStyle: ButtonStyle = ButtonStyle.OUTLINE
        set(value) {
            field = value
            helperSecondaryButton()
        }

    /**
     * The secondary button type.
     */
    var buttonSecondaryType: ButtonType = ButtonType.PRIMARY
        set(value) {
            field = value
            helperSecondaryButton()
        }

    /**
     * The secondary button label.
     */
    var buttonSecondaryLabel: String = "Button Secondary"
        set(value) {
            field = value
            binding.verticalButtonSecondary.setButtonLabel(field)
            binding.horizontalButtonSecondary.setButtonLabel(field)
        }

    init {
        // initialize attributes from XML
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The binding must exist before the attribute assignments below, because every property
        // setter writes through it and an uninitialized lateinit binding would throw.
        binding = QrisComponentEmptyStateBinding.inflate(inflater)
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ApEmptyState,
            0,
            0
        )

        // apply custom attributes
        emptyStateStyle = when (val styleIndex = typedArray.getInt(
            R.styleable.ApEmptyState_emptyStateStyle,
            EmptyStateStyle.VERTICAL_ILLUSTRATION.ordinal
        )) {
            in EmptyStateStyle.values().indices -> EmptyStateStyle.values()[styleIndex]
            else -> EmptyStateStyle.VERTICAL_ILLUSTRATION
        }
        title = typedArray.getString(R.styleable.ApEmptyState_emptyStateTitle) ?: "Title here"
        description = typedArray.getString(R.styleable.ApEmptyState_emptyStateDescription)
            ?: "Put your detail here. Make sure user know what happened and what should they do."
        // XML enum attributes arrive as ordinals; any integer outside the enum's index range falls
        // back to the same default as a missing attribute.
        buttonPrimaryStyle = when (val styleIndex = typedArray.getInt(
            R.styleable.ApEmptyState_emptyBtnPrimaryStyle,
            ButtonStyle.FILLED.ordinal
        )) {
            in ButtonStyle.values().indices -> ButtonStyle.values()[styleIndex]
            else -> ButtonStyle.FILLED
        }
        buttonPrimaryType = when (val typeIndex = typedArray.getInt(
            R.styleable.ApEmptyState_emptyBtnPrimaryType,
            ButtonType.PRIMARY.ordinal
        )) {
            in ButtonType.values().indices -> ButtonType.values()[typeIndex]
            else -> ButtonType.PRIMARY
        }
        buttonPrimaryLabel = typedArray.getString(R.styleable.ApEmptyState_emptyBtnPrimaryLabel) ?: "Button Primary"
        // Each of the style, type and disable setters recomputes the primary colors, so the last
        // of these assignments leaves colors that reflect all three values.
        buttonPrimaryDisable = typedArray.getBoolean(R.styleable.ApEmptyState_emptyBtnPrimaryDisabled, false)

        buttonSecondaryStyle = when (val styleIndex = typedArray.getInt(
            R.styleable.ApEmptyState_emptyBtnSecondaryStyle,
            ButtonStyle.OUTLINE.ordinal
        )) {
            in ButtonStyle.values().indices -> ButtonStyle.values()[styleIndex]
            else -> ButtonStyle.OUTLINE
        }
        buttonSecondaryType = when (val typeIndex = typedArray.getInt(
            R.styleable.ApEmptyState_emptyBtnSecondaryType,
            ButtonType.PRIMARY.ordinal
        )) {
            in ButtonType.values().indices -> ButtonType.values()[typeIndex]
            else -> ButtonType.PRIMARY
        }
        buttonSecondaryLabel = typedArray.getString(R.styleable.ApEmptyState_emptyBtnSecondaryLabel) ?: "Button Secondary"
        buttonSecondaryDisable = typedArray.getBoolean(R.styleable.ApEmptyState_emptyBtnSecondaryDisabled, false)

        emptyStateIllustration = typedArray.getDrawable(
            R.styleable.ApEmptyState_emptyStateIllustration
        ) ?: resources.getDrawable(R.drawable.il_placeholder, null)
        // This setter loads into the binding's current ImageView.
        emptyStateIllustrationUrl = typedArray.getString(R.styleable.ApEmptyState_emptyStateIllustrationUrl)

        // All attribute reads happen above, so the TypedArray can be returned to the pool here.
        typedArray.recycle()

        // This replaces the binding the setters above wrote into, so the initial state below has
        // to be pushed again into the new views.
        binding = QrisComponentEmptyStateBinding.inflate(inflater)

        // set initial view state
        binding.titleEmpty.text = title
        binding.description.text = description
        binding.illustrationEmpty.setImageDrawable(emptyStateIllustration)
        if (emptyStateIllustrationUrl != null) updateIllustration()
        binding.verticalButtonPrimary.setButtonLabel(buttonPrimaryLabel)
        binding.verticalButtonSecondary.setButtonLabel(buttonSecondaryLabel)
        binding.horizontalButtonPrimary.setButtonLabel(buttonPrimaryLabel)
        binding.horizontalButtonSecondary.setButtonLabel(buttonSecondaryLabel)
        // The disable setters only recolor the buttons; the enabled state of the button views is
        // applied here and in buttonDisabled.
        buttonDisabled()

        // helper
        helperStyle()
        helperPrimaryButton()
        helperSecondaryButton()

        // add the layout to the view
        addView(binding.root)
    }

    /**
     * Both vertical and horizontal variants are colored, so a later style change shows buttons
     * that already have the right colors.
     */
    private fun helperPrimaryButton() {
        emptyStateHelper.setPrimaryButton(
            buttonPrimaryStyle,
            buttonPrimaryDisable,
            buttonPrimaryType
        )
        
        binding.verticalButtonPrimary.setBackgroundButton(emptyStateHelper.getButtonPrimaryLayoutColor())
        binding.verticalButtonPrimary.setTextColor(emptyStateHelper.getButtonPrimaryTextColor())
        binding.horizontalButtonPrimary.setBackgroundButton(emptyStateHelper.getButtonPrimaryLayoutColor())
        binding.horizontalButtonPrimary.setTextColor(emptyStateHelper.getButtonPrimaryTextColor())
    }

    private fun helperSecondaryButton() {
        emptyStateHelper.setSecondaryButton(
            buttonSecondaryStyle,
            buttonSecondaryDisable,
            buttonSecondaryType
        )

        binding.verticalButtonSecondary.setBackgroundButton(emptyStateHelper.getButtonSecondaryLayoutColor())
        binding.verticalButtonSecondary.setTextColor(emptyStateHelper.getButtonSecondaryTextColor())
        binding.horizontalButtonSecondary.setBackgroundButton(emptyStateHelper.getButtonSecondaryLayoutColor())
        binding.horizontalButtonSecondary.setTextColor(emptyStateHelper.getButtonSecondaryTextColor())
    }

    /**
     * Visibility of each button group and the illustration is taken from the helper for the
     * current style; only HORIZONTAL_ILLUSTRATION also changes orientation, gravity, size and
     * margins.
     */
    private fun helperStyle() {
        emptyStateHelper.setVisibilityAndSize(
            emptyStateStyle,
            true
        )
        
        binding.horizontalDoubleButton.visibility = emptyStateHelper.getModeHorizontalButton()
        binding.verticalButtonPrimary.visibility = emptyStateHelper.getModeVerticalButtonPrimary()
        binding.verticalButtonSecondary.visibility = emptyStateHelper.getModeVerticalButtonSecondary()
        binding.illustrationEmpty.visibility = emptyStateHelper.getModeIllustrationVisibility()

        if (emptyStateStyle == EmptyStateStyle.HORIZONTAL_ILLUSTRATION) {
            binding.emptyState.orientation = LinearLayout.HORIZONTAL
            binding.titleEmpty.gravity = Gravity.LEFT
            binding.description.gravity = Gravity.LEFT

            // illustration width and height
            binding.illustrationEmpty.layoutParams.apply {
                width = emptyStateHelper.getIllustrationEmptySize()
                height = emptyStateHelper.getIllustrationEmptySize()
            }.also {
                // Assigning layoutParams back requests a new layout; changing width and height on
                // the existing object alone does not.
                binding.illustrationEmpty.layoutParams = it
            }

            // TextView.setTextSize(float) treats the value as sp.
            binding.titleEmpty.textSize = 12F
            binding.description.textSize = 12F

            // title and description margins
            (binding.titleEmpty.layoutParams as LinearLayout.LayoutParams).setMargins(emptyStateHelper.getLeftMargin(), 0, 0, 0)
            (binding.description.layoutParams as LinearLayout.LayoutParams).setMargins(emptyStateHelper.getLeftMargin(), emptyStateHelper.getTopMargin(), 0,0 )
        }
    }

    /**
     * Loads the illustration from the URL, or shows the local illustration when there is no URL.
     */
    private fun updateIllustration() {
        // into() returns a target rather than null, so requestManager is null only when no URL is
        // set.
        val requestManager = emptyStateIllustrationUrl?.let { url ->
            Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(illustration ?: R.drawable.shimmer_background)
                .error(illustration ?: R.drawable.ic_broken_link)
                .into(binding.illustrationEmpty)
        }

        // With no URL, the local resource is shown and nothing is loaded over the network.
        if (requestManager == null) {
            binding.illustrationEmpty.setImageResource(illustration ?: R.drawable.il_placeholder)
        }
    }

    /**
     * Updates the disabled state of the buttons.
     */
    fun buttonDisabled() {
        // Only the buttons that the style shows are updated; styles without buttons are left
        // untouched.
        when(emptyStateStyle) {
            EmptyStateStyle.SINGLE_BUTTON -> binding.verticalButtonPrimary.setButtonDisabled(buttonPrimaryDisable)
            EmptyStateStyle.VERTICAL_BUTTON -> {
                binding.verticalButtonPrimary.setButtonDisabled(buttonPrimaryDisable)
                binding.verticalButtonSecondary.setButtonDisabled(buttonSecondaryDisable)
            }
            EmptyStateStyle.HORIZONTAL_BUTTON -> {
                binding.horizontalButtonPrimary.setButtonDisabled(buttonPrimaryDisable)
                binding.horizontalButtonSecondary.setButtonDisabled(buttonSecondaryDisable)
            }
            else -> {}
        }
    }

    /**
     * Updates the loading state of the view.
     *
     * @param showShimmer whether to show the shimmer effect or not (defaults to true)
     */
    fun isLoading(showShimmer: Boolean = true) {
        this.showShimmer = showShimmer
        if (showShimmer) {
            binding.shimmerLayout.visibility = VISIBLE
            binding.illustrationEmpty.visibility = GONE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.visibility = GONE
            // Visibility comes from the helper rather than VISIBLE so that styles that hide the
            // illustration keep it hidden after loading.
            binding.illustrationEmpty.visibility = emptyStateHelper.getModeIllustrationVisibility()
        }
    }

    /**
     * Sets the onClick listener for the primary button.
     * @param action The action to perform when the button is clicked
     */
    fun onClickButtonPrimary(action: () -> Unit) {
        // The same listener goes on both variants, so a click works whichever layout the style
        // makes visible.
        binding.horizontalButtonPrimary.setOnClick(action)
        binding.verticalButtonPrimary.setOnClick(action)
    }

    /**
     * Sets the onClick listener for the secondary button.
     * @param action The action to perform when the button is clicked
     */
    fun onClickButtonSecondary(action: () -> Unit) {
        binding.horizontalButtonSecondary.setOnClick(action)
        binding.verticalButtonSecondary.setOnClick(action)
    }

    /**
     * Updates the description to be an HTML text.
     * @param text The description to set
     */
    fun setEmptyStateHTMLDescription(text: String) {
        // This bypasses the description property, so that property keeps its previous plain-text
        // value.
        binding.description.text = setHTMLText(text)
    }

    /**
     * Updates the title to be an HTML text.
     * @param text The title to set
     */
    fun setEmptyStateHTMLTitle(text: String) {
        // This bypasses the title property, so that property keeps its previous plain-text value.
        binding.titleEmpty.text = setHTMLText(text)
    }

    /**
     * Updates the description to be a spannable text.
     * @param spans The list of text spans to set
     */
    fun setEmptyStateSpannableDescription(spans: List<TextSpan>) =
        binding.description.setSpannableText(spans)

    /**
     * Updates the title to be a spannable text.
     * @param spans The list of text spans to set
     */
    fun setEmptyStateSpannableTitle(spans: List<TextSpan>) =
        binding.titleEmpty.setSpannableText(spans)
}
