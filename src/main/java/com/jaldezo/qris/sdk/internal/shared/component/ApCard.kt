/*
 * Builds a configurable card view from an inflated layout binding, with an optional leading
 * illustration, a trailing widget (icon, button, texts, checkbox or radio button), content texts,
 * a badge, a footer and an error message. The init block reads XML attributes into the properties,
 * and each setter writes its value straight into the bound view. Setters for the layout-shaping
 * enums re-run initComponent, which reapplies every stored value and derives visibilities from the
 * enum constants. Button colors come from the shared CardHelper through helperButton and
 * helperFooterButton, and remote icons are loaded with Glide when a URL is set. A tap on the
 * placeholder goes through clickCard, which toggles the shared isActive/isChecked state, syncs the
 * checkbox and radio button, notifies the card listener and, when focusable, swaps the stroke
 * drawable.
 */
package com.jaldezo.qris.sdk.internal.shared.component

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisComponentCardBinding
import com.jaldezo.qris.sdk.internal.enums.ButtonContent
import com.jaldezo.qris.sdk.internal.enums.ButtonStyle
import com.jaldezo.qris.sdk.internal.enums.ButtonType
import com.jaldezo.qris.sdk.internal.enums.CardFooter
import com.jaldezo.qris.sdk.internal.enums.CardLeading
import com.jaldezo.qris.sdk.internal.enums.CardMode
import com.jaldezo.qris.sdk.internal.enums.CardStyle
import com.jaldezo.qris.sdk.internal.enums.CardTrailing
import com.jaldezo.qris.sdk.internal.helpers.CardHelper
import com.jaldezo.qris.sdk.internal.helpers.TextSpan
import com.jaldezo.qris.sdk.internal.helpers.setHTMLText
import com.jaldezo.qris.sdk.internal.helpers.setSpannableText
import com.bumptech.glide.Glide

import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Every setter below writes into binding, so binding must exist before any assignment that runs a
 * setter. Property initializers do not run setters, so their defaults reach the views only when a
 * setter or initComponent runs.
 */
open class ApCard(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    // Objects
    private val cardHelper: CardHelper = CardHelper(context)
    /**
     * Inflated with attachToRoot true, so the card's layout sits directly inside this FrameLayout.
     */
    lateinit var binding: QrisComponentCardBinding


    /**
     * A val assigned near the end of init, after the attributes are read; init must assign it
     * exactly once.
     */
    private val footerBackground: LinearLayout
    /**
     * These lateinit references are filled at the end of init. setCardClickListenerV2 and
     * updateCardStroke use cardClickPlaceholder and cardStroke, so calling either before those
     * assignments throws an uninitialized-property exception.
     */
    private lateinit var cardBackground: androidx.constraintlayout.widget.ConstraintLayout
    private lateinit var cardStroke: androidx.constraintlayout.widget.ConstraintLayout
    private lateinit var cardClickPlaceholder: LinearLayout

    // Other
    private var iconVisibility: Int? = null
    /**
     * Selection state that clickCard flips and the checkbox listener overwrites. After a card
     * click, isChecked always equals it.
     */
    private var isActive: Boolean = false
    private var isChecked: Boolean = false
    private var showShimmer: Boolean = false
    /**
     * Controls whether selection changes repaint the stroke. The cardDisabled setter sets it to
     * the opposite of the disabled flag, and init then overwrites it with the cardFocusable
     * attribute.
     */
    private var isFocusable: Boolean = false
    /**
     * Receives the card, its value and the callFromItself flag passed to clickCard. While it is
     * null, clicks still toggle the state and simply notify nobody.
     */
    private var cardClickListener: Function3<ApCard, String, Boolean, Unit>? = null
    /**
     * These hold the resolved color ints actually applied to the description and additional texts.
     * initComponent reapplies them, so a color set here survives later re-initialisation.
     */
    private var descriptionTextColorValue: Int = ContextCompat.getColor(context, R.color.gray_700)
    private var additionalTextColorValue: Int = ContextCompat.getColor(context, R.color.gray_500)

    // # Attributes #
    // # Generic # //
    var value: String = ""
    /**
     * Only matters when cardTrailing is BUTTON: card clicks then toggle selection only while this
     * is true. The setter re-installs the placeholder click handler.
     */
    var selectable: Boolean = false
        set(value) {
            field = value
            setCardClickListenerV2()
        }
    /**
     * Disabling cascades to the content button, radio button and checkbox through setCardDisabled.
     * Enabling again restores only the alpha and leaves those three flags as they were.
     */
    var cardDisabled: Boolean = false
        set(value) {
            field = value

            // A CUSTOM card skips alpha and child widgets entirely; only the focus flag below
            // changes.
            if (cardStyle != CardStyle.CUSTOM) setCardDisabled()
            isFocusable = !value
        }


    // # Premade # //
    var cardStyle: CardStyle = CardStyle.NON_CUSTOM
        set(value) {
            // Each layout enum setter re-runs initComponent. During init that happens once per
            // enum assigned, and once more at the end.
            field = value
            initComponent()
        }
    var cardMode: CardMode = CardMode.SINGLE
        set(value) {
            field = value
            initComponent()
        }
    var cardLeading: CardLeading = CardLeading.NONE
        set(value) {
            field = value
            initComponent()
        }
    var cardTrailing: CardTrailing = CardTrailing.NONE
        set(value) {
            field = value
            initComponent()
        }

    // # Premade : Leading + Trailing # //
    var cardLeadingIcon: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.ic_placeholder, null)
        set(value) {
            field = value
            // The drawable is applied even when a leading URL is set. A later initComponent
            // reapplies it only while cardLeadingIconUrl is null.
            binding.leadingIllustration.setImageDrawable(value)
        }
    var cardTrailingIcon: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.ic_right_chevron_gray, null)
        set(value) {
            field = value
            binding.trailingIllustration.setImageDrawable(value)
        }
    /**
     * A non-null URL starts a Glide load into the leading illustration. Null shows ic_placeholder
     * rather than cardLeadingIcon until initComponent runs again.
     */
    var cardLeadingIconUrl: String? = null
        set(value) {
            field = value
            updateLeadingIllustration()
        }

    var cardTrailingIconUrl: String? = null
        set(value) {
            field = value
            updateTrailingIcon()
        }
    var cardTrailingTitle: CharSequence = "Detail"
        set(value) {
            field = value
            binding.trailingTitle.text = value
        }
    var cardTrailingDescription: CharSequence = "Detail Description"
        set(value) {
            field = value
            binding.trailingDescription.text = value
        }

    var cardCheckboxDisabled: Boolean = false
        set(value) {
            field = value

            binding.trailingCheckbox.setCheckboxDisabled(value)
        }

    // # Content # //
    var cardTitle: CharSequence = "Card Title"
        set(value) {
            field = value
            binding.contentTitle.text = value
        }
    var cardDescriptionText: CharSequence = "Card Description"
        set(value) {
            field = value
            binding.contentDescription.text = value
        }
    @StyleRes var cardDescriptionTextStyle: Int = R.style.body3
        set(value) {
            field = value
            binding.contentDescription.setTextAppearance(value)
        }
    @ColorRes var cardDescriptionTextColor: Int = R.color.gray_700
        set(value) {
            field = value
            // The resource id is resolved once here and cached in descriptionTextColorValue, so
            // initComponent can reapply the same color later.
            descriptionTextColorValue = ContextCompat.getColor(context, value)
            binding.contentDescription.setTextColor(descriptionTextColorValue)
        }
    var cardAdditionalText: String = "Additional Text"
        set(value) {
            field = value
            binding.contentAdditional.text = value
        }
    @StyleRes var cardAdditionalTextStyle: Int = R.style.body3
        set(value) {
            field = value
            binding.contentAdditional.setTextAppearance(value)
        }
    @ColorRes var cardAdditionalTextColor: Int = R.color.gray_500
        set(value) {
            field = value
            additionalTextColorValue = ContextCompat.getColor(context, value)
            binding.contentAdditional.setTextColor(additionalTextColorValue)
        }

    // # Content : Button # //
    var cardBtnStyle: ButtonStyle = ButtonStyle.NUDE
        set(value) {
            field = value
            // Changing style, type, disabled, content or either icon rebuilds the whole button
            // appearance, because the helper takes all four settings together.
            helperButton()
        }
    var cardBtnType: ButtonType = ButtonType.PRIMARY
        set(value) {
            field = value
            helperButton()
        }
    var cardBtnDisabled: Boolean = false
        set(value) {
            field = value

            helperButton()
        }
    var cardBtnLabel: String = "Button"
        set(value) {
            field = value
            // The label is not part of helperButton, so it goes straight to the button;
            // initComponent also reapplies cardBtnLabel.
            binding.trailingButton.setButtonLabel(value)
        }
    var cardBtnContent: ButtonContent = ButtonContent.TEXT
        set(value) {
            field = value

            helperButton()
        }
    var cardBtnLeftIcon: Drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_right_chevron, null) as Drawable
        set(value) {
            field = value

            helperButton()
        }
    var cardBtnLeftIconUrl: String? = null
        set(value) {
            field = value
            // Passes the URL, null included, to the trailing button, which does the loading
            // itself.
            updateCardBtnLeftIconUrl()
        }
    var cardBtnRightIcon: Drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_right_chevron, null) as Drawable
        set(value) {
            field = value
            helperButton()
        }
    var cardBtnRightIconUrl: String? = null
        set(value) {
            field = value
            updateCardBtnRightIconUrl()
        }

    // # Content : Badge # //
    var cardBadgeVisibility: Boolean = false
    /**
     * Written to the badge immediately. Whether the badge shows depends on cardBadgeVisibility,
     * which has no setter: it takes effect only at the next initComponent, and that call shows the
     * badge when the flag is true but never hides it.
     */
    var cardBadgeLabel: String = "Promo"
        set(value) {
            field = value
            binding.badge.badgeLabel = value
        }

    // # Footer # //
    var cardFooter: CardFooter = CardFooter.NONE
        set(value) {
            field = value
            initComponent()
        }
    var cardFooterIcon: Drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_placeholder, null) as Drawable
        set(value) {
            field = value
            binding.footerIcon.setImageDrawable(value)
        }
    var cardFooterIconUrl: String? = null
        set(value) {
            field = value
            updateCardFooterIcon()
        }
    var cardFooterText: CharSequence = "Promotion Here"
        set(value) {
            field = value
            binding.footerText.text = value
        }
    @ColorRes var cardFooterTextColor: Int = R.color.gray_700
        set(value) {
            field = value
            // The resolved color is applied directly and not cached. Init applies the XML footer
            // color separately, and initComponent does not touch footer text color.
            binding.footerText.setTextColor(ContextCompat.getColor(context, value))
        }
    @ColorRes var cardFooterBackgroundColor: Int = R.color.gray_100
        set(value) {
            field = value
            // Tints the footer background rather than replacing it, so the drawable picked in
            // initComponent keeps its shape.
            binding.footer.backgroundTintList = ContextCompat.getColorStateList(context, value)
        }

    // # Footer : Button # //
    var cardFooterBtnType: ButtonType = ButtonType.PRIMARY
        set(value) {
            field = value
            helperFooterButton()
        }
    var cardFooterBtnStyle: ButtonStyle = ButtonStyle.LINK
        set(value) {
            field = value
            // This property defaults to LINK, but when the attribute is absent, init assigns
            // FILLED.
            helperFooterButton()
        }
    var cardFooterBtnContent: ButtonContent = ButtonContent.TEXT
        set(value) {
            field = value
            helperFooterButton()
        }
    var cardFooterBtnLabel: String = "Button"
        set(value) {
            field = value
            binding.footerButton.setButtonLabel(value)
        }
    var cardFooterBtnLeftIcon: Drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_placeholder, null) as Drawable
        set(value) {
            field = value
            helperFooterButton()
        }
    var cardLeadingFooterBtnUrl: String? = null
        set(value) {
            field = value
            // Passes the URL to the footer button's left icon; loading is left to that widget.
            updateLeadingFooterButtonUrl()
        }

    var cardFooterBtnRightIcon: Drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_placeholder, null) as Drawable
        set(value) {
            field = value
            helperFooterButton()
        }
    var cardTrailingFooterBtnUrl: String? = null
        set(value) {
            field = value
            updateTrailingFooterButtonUrl()
        }
    var cardFooterBtnDisabled: Boolean = false
        set(value) {
            field = value

            helperFooterButton()
        }

    // # Radio Button # //
    var cardRadioBtnDisabled: Boolean = false
        set(value) {
            field = value

            binding.trailingRadioButton.setRadioButtonDisabled(value)
        }
    var cardRadioBtnChecked: Boolean = false
        set(value) {
            field = value

            binding.trailingRadioButton.setRadioButtonChecked(value)
            // The stroke follows this flag whatever isFocusable is, because the setter updates it
            // every time.
            updateCardStroke(value)
        }

    var cardErrorMessage: String = ""
        set(value) {
            field = value
            binding.errorMessage.text = value
        }

    // # Custom View # //
    var cardCustomViewContainer: View? = null
        set(value) {
            // The view is held until initComponent, which moves it into customViewContainer only
            // when cardStyle is CUSTOM.
            field = value
            initComponent()
        }

    /**
     * Replaces all children of the stroke layout with the given view directly, without going
     * through cardCustomViewContainer or initComponent.
     */
    fun setCustomView(view: View) {
        binding.apCardStroke.removeAllViews()
        binding.apCardStroke.addView(view)
    }

    // # End Attributes #


    // # Constructor #
    init {
        // Set layout inflater
        val vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflation comes first because every setter used below writes into binding.
        this.binding = QrisComponentCardBinding.inflate(vi, this, true)

        // Get custom attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ApCard, 0, 0)

        // # Generic # //
        cardStyle = CardStyle.values()
            .getOrElse(typedArray.getInt(R.styleable.ApCard_cardStyle, CardStyle.NON_CUSTOM.ordinal)) { CardStyle.NON_CUSTOM }
        // getOrElse guards the ordinal lookup: an attribute integer outside the enum's index
        // range, such as -1, falls back to the default instead of throwing.
        cardMode = CardMode.values()
            .getOrElse(typedArray.getInt(R.styleable.ApCard_cardMode, CardMode.SINGLE.ordinal)) { CardMode.SINGLE }
        cardLeading = CardLeading.values()
            .getOrElse(typedArray.getInt(R.styleable.ApCard_cardLeading, CardLeading.NONE.ordinal)) { CardLeading.NONE }
        cardTrailing = CardTrailing.values()
            .getOrElse(typedArray.getInt(R.styleable.ApCard_cardTrailing, CardTrailing.NONE.ordinal)) { CardTrailing.NONE }
        // cardStyle is already set, so a CUSTOM card from XML skips the disable cascade. The
        // setter also sets isFocusable, and the next line overwrites that with the cardFocusable
        // attribute, which defaults to true.
        cardDisabled = typedArray.getBoolean(R.styleable.ApCard_cardDisabled, false)
        isFocusable = typedArray.getBoolean(R.styleable.ApCard_cardFocusable, true)
        // Stored only here; initComponent hands it to the radio button, and the checkbox listener
        // can replace it later.
        value = typedArray.getString(R.styleable.ApCard_cardValue) ?: ""

        // # Premade # //
        // # Premade : Leading Trailing # //
        cardLeadingIcon = typedArray.getDrawable(R.styleable.ApCard_cardLeadingIcon)
            ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_jaldezo, null) as Drawable
        cardTrailingIcon = typedArray.getDrawable(R.styleable.ApCard_cardTrailingIcon)
            ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_right_chevron_gray, null) as Drawable
        // With no URL attribute, the setter shows ic_placeholder. The final initComponent then
        // puts cardLeadingIcon back, because the URL is still null. The trailing icon URL on the
        // next line follows the same path.
        cardLeadingIconUrl = typedArray.getString(R.styleable.ApCard_cardLeadingIconUrl)
        cardTrailingIconUrl = typedArray.getString(R.styleable.ApCard_cardTrailingIconUrl)
        cardTrailingTitle = typedArray.getString(R.styleable.ApCard_cardTrailingTitle) ?: "Detail"
        cardTrailingDescription =
            typedArray.getString(R.styleable.ApCard_cardTrailingDescription) ?: "Detail Description"

        // # Content # //
        // # Content : Content # //
        cardTitle = typedArray.getString(R.styleable.ApCard_cardTitle) ?: "Card Title"
        // The description defaults to an empty string here, not to the property's initial text.
        cardDescriptionText = typedArray.getString(R.styleable.ApCard_cardDescriptionText) ?: ""
        cardDescriptionTextStyle =
            typedArray.getResourceId(R.styleable.ApCard_cardDescriptionTextStyle, R.style.body3)
        // Assigned as a color int without going through cardDescriptionTextColor, so that
        // resource-id property keeps its default while the XML color is the one applied. The final
        // initComponent applies it, and the additional-text color below works the same way.
        descriptionTextColorValue = typedArray.getColor(
            R.styleable.ApCard_cardDescriptionTextColor,
            ContextCompat.getColor(context, R.color.gray_700)
        )
        cardAdditionalText = typedArray.getString(R.styleable.ApCard_cardAdditionalText) ?: "Additional text"
        cardAdditionalTextStyle =
            typedArray.getResourceId(R.styleable.ApCard_cardAdditionalTextStyle, R.style.body3)
        additionalTextColorValue = typedArray.getColor(
            R.styleable.ApCard_cardAdditionalTextColor,
            ContextCompat.getColor(context, R.color.gray_500)
        )
        cardBtnLabel = typedArray.getString(R.styleable.ApCard_cardBtnLabel) ?: "Button"
        cardBtnContent = ButtonContent.values()
            .getOrElse(typedArray.getInt(R.styleable.ApCard_cardBtnContent, ButtonContent.TEXT.ordinal)) { ButtonContent.TEXT }
        cardBtnLeftIcon = typedArray.getDrawable(R.styleable.ApCard_cardBtnLeftIcon)
            ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_placeholder, null) as Drawable
        cardBtnLeftIconUrl = typedArray.getString(R.styleable.ApCard_cardBtnLeftIconUrl)
        cardBtnRightIcon = typedArray.getDrawable(R.styleable.ApCard_cardBtnRightIcon)
            ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_right_chevron, null) as Drawable
        cardBtnRightIconUrl = typedArray.getString(R.styleable.ApCard_cardBtnRightIconUrl)
        cardBtnType = ButtonType.values()
            .getOrElse(typedArray.getInt(R.styleable.ApCard_cardBtnType, ButtonType.PRIMARY.ordinal)) { ButtonType.PRIMARY }
        cardBtnStyle = ButtonStyle.values()
            .getOrElse(typedArray.getInt(R.styleable.ApCard_cardBtnStyle, ButtonStyle.NUDE.ordinal)) { ButtonStyle.NUDE }
        // Defaulting to the current value keeps the cascade from cardDisabled. If cardDisabled was
        // true, the button is already disabled, and only an explicit false attribute re-enables
        // it. The radio and checkbox lines below behave the same way.
        cardBtnDisabled = typedArray.getBoolean(R.styleable.ApCard_cardBtnDisabled, cardBtnDisabled)
        // # End Content #

        // # Radio button #//
        cardRadioBtnDisabled = typedArray.getBoolean(R.styleable.ApCard_cardRadioBtnDisabled, cardRadioBtnDisabled)
        // # End radio button

        // # Checkbox #//
        cardCheckboxDisabled = typedArray.getBoolean(R.styleable.ApCard_cardCheckboxDisabled, cardCheckboxDisabled)
        // # End Checkbox

        // # Badge # //
        cardBadgeVisibility = typedArray.getBoolean(R.styleable.ApCard_cardBadgeVisibility, false)
        // cardBadgeVisibility was read just above and no initComponent has run since, so the badge
        // shows only after the final initComponent call.
        cardBadgeLabel = typedArray.getString(R.styleable.ApCard_cardBadgeLabel) ?: "Promo"

        // # Footer #//
        cardFooter = CardFooter.values()
            .getOrElse(typedArray.getInt(R.styleable.ApCard_cardFooter, CardFooter.NONE.ordinal)) { CardFooter.NONE }
        cardFooterIcon = typedArray.getDrawable(R.styleable.ApCard_cardFooterIcon)
            ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_placeholder, null) as Drawable
        cardFooterIconUrl = typedArray.getString(R.styleable.ApCard_cardFooterIconUrl)
        cardFooterText = typedArray.getString(R.styleable.ApCard_cardFooterText) ?: "Promotion Here"
        // The label falls back to "Button Footer" here, while the property's own initial value is
        // "Button".
        cardFooterBtnLabel = typedArray.getString(R.styleable.ApCard_cardFooterBtnLabel) ?: "Button Footer"
        cardFooterBtnContent = ButtonContent.values().getOrElse(
            typedArray.getInt(
                R.styleable.ApCard_cardFooterBtnContent,
                ButtonContent.TEXT.ordinal
            )
        ) { ButtonContent.TEXT }
        cardFooterBtnType = ButtonType.values().getOrElse(
            typedArray.getInt(
                R.styleable.ApCard_cardFooterBtnType,
                ButtonType.PRIMARY.ordinal
            )
        ) { ButtonType.PRIMARY }
        cardFooterBtnStyle = ButtonStyle.values().getOrElse(
            typedArray.getInt(
                R.styleable.ApCard_cardFooterBtnStyle,
                ButtonStyle.FILLED.ordinal
            )
        ) { ButtonStyle.FILLED }
        cardFooterBtnLeftIcon = typedArray.getDrawable(R.styleable.ApCard_cardFooterBtnLeftIcon)
            ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_placeholder, null) as Drawable
        cardLeadingFooterBtnUrl = typedArray.getString(R.styleable.ApCard_cardFooterBtnLeftIconUrl)

        cardFooterBtnRightIcon = typedArray.getDrawable(R.styleable.ApCard_cardFooterBtnRightIcon)
            ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_placeholder, null) as Drawable
        cardTrailingFooterBtnUrl = typedArray.getString(R.styleable.ApCard_cardFooterBtnRightIconUrl)
        cardFooterBtnDisabled = typedArray.getBoolean(R.styleable.ApCard_cardFooterBtnDisabled, false)
        // The footer text and background colors from XML go straight to the views.
        // cardFooterTextColor and cardFooterBackgroundColor keep their resource defaults and serve
        // only as fallbacks here.
        binding.footerText.setTextColor(
            typedArray.getColor(
                R.styleable.ApCard_cardFooterTextColor,
                ContextCompat.getColor(context, cardFooterTextColor)
            )
        )
        cardErrorMessage = typedArray.getString(R.styleable.ApCard_cardErrorMessage) ?: ""
        binding.footer.backgroundTintList = ColorStateList.valueOf(
            typedArray.getColor(
                R.styleable.ApCard_cardFooterBackgroundColor,
                ContextCompat.getColor(context, cardFooterBackgroundColor)
            )
        )
        // # End Footer #

        // # Layout # //
        val paddingInPixels = typedArray.getDimension(
            R.styleable.ApCard_cardPadding,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)
        ).toInt() // Default padding is 16dp

        // # Recycle #
        typedArray.recycle()

        // Initialize view references
        footerBackground = binding.footer
        // These view references must be assigned before the listener wiring below, which uses
        // cardClickPlaceholder.
        cardBackground = binding.apCardBackground
        cardStroke = binding.apCardStroke
        cardClickPlaceholder = binding.cardClickPlaceholder
        // Initialize padding
        binding.cardCustomize.setPadding(
            paddingInPixels,
            paddingInPixels,
            paddingInPixels,
            paddingInPixels
        )
        // Padding, applied just above, is the cardPadding dimension or 16dp converted with the
        // system display metrics, then truncated to an int; at density 2.75 that gives 44px on
        // every side. The two button helpers already ran through setters, and running them again
        // here reflects the final values.
        helperButton()
        helperFooterButton()
        // Needs cardClickPlaceholder, which was assigned just above; running this any earlier
        // would throw.
        setCardClickListenerV2()
        // These wire the trailing widgets so that their own taps update isActive, value and the
        // stroke.
        setOnTrailingCheckboxUpdateStroke()
        setOnTrailingRadioButtonUpdateStroke()
        // The last pass applies the badge, texts, colors and drawables that were stored without
        // setters, and settles all visibilities.
        initComponent()

    }
    // # End Constructor #

    // # Helper
    private fun helperButton() {
        // The colors are read right after setButton, for this button's settings.
        // helperFooterButton reuses the same helper, so these reads must stay directly after this
        // call.
        cardHelper.setButton(cardBtnStyle, cardBtnDisabled, cardBtnType, cardBtnContent)

        binding.trailingButton.setButtonStyle(cardBtnStyle)
        binding.trailingButton.setButtonContent(cardBtnContent)
        binding.trailingButton.setLeftDrawable(cardBtnLeftIcon)
        binding.trailingButton.setRightDrawable(cardBtnRightIcon)
        binding.trailingButton.setButtonDisabled(cardBtnDisabled)
        binding.trailingButton.setTextColor(cardHelper.getButtonTextColor())
        binding.trailingButton.setBackgroundButton(cardHelper.getButtonLayoutColor())
    }

    private fun helperFooterButton() {
        cardHelper.setButton(
            cardFooterBtnStyle,
            cardFooterBtnDisabled,
            cardFooterBtnType,
            cardFooterBtnContent
        )
        binding.footerButton.setButtonStyle(cardFooterBtnStyle)
        binding.footerButton.setButtonContent(cardFooterBtnContent)
        binding.footerButton.setLeftDrawable(cardFooterBtnLeftIcon)
        binding.footerButton.setRightDrawable(cardFooterBtnRightIcon)
        binding.footerButton.setButtonDisabled(cardFooterBtnDisabled)
        binding.footerButton.setTextColor(cardHelper.getButtonTextColor())
        binding.footerButton.setBackgroundButton(cardHelper.getButtonLayoutColor())

    }

    /**
     * Reapplies every stored value to the views and recomputes visibilities from the enum
     * properties. It can run any number of times, which is why each layout setter calls it.
     */
    private fun initComponent() {
        // The badge is only ever switched on here; a false flag leaves its current visibility
        // alone.
        if (cardBadgeVisibility) {
            binding.badge.visibility = View.VISIBLE
            binding.badge.badgeLabel = cardBadgeLabel
        }
        // # Checkbox #//
        binding.trailingCheckbox.setCheckboxDisabled(cardCheckboxDisabled)

        // # Radio button #//
        binding.trailingRadioButton.setRadioButtonDisabled(cardRadioBtnDisabled)
        binding.trailingRadioButton.setRadioButtonChecked(cardRadioBtnChecked)

        binding.errorMessage.text = cardErrorMessage
        // Content
        binding.contentTitle.text = cardTitle
        binding.contentDescription.text = cardDescriptionText
        binding.contentDescription.setTextAppearance(cardDescriptionTextStyle)
        binding.contentDescription.setTextColor(descriptionTextColorValue)
        binding.contentAdditional.text = cardAdditionalText
        binding.contentAdditional.setTextAppearance(cardAdditionalTextStyle)
        binding.contentAdditional.setTextColor(additionalTextColorValue)

        // Leading & Trailing
        if (cardLeadingIconUrl == null) binding.leadingIllustration.setImageDrawable(cardLeadingIcon)
        // As with the leading icon above, a drawable is applied only when no URL is set, so an
        // image Glide has loaded into the view is not overwritten.
        if (cardTrailingIconUrl == null) binding.trailingIllustration.setImageDrawable(cardTrailingIcon)
        binding.trailingButton.setButtonLabel(cardBtnLabel)

        // Footer
        if (cardFooterIconUrl == null) binding.footerIcon.setImageDrawable(cardFooterIcon)
        binding.footerText.text = cardFooterText
        binding.footerButton.setButtonLabel(cardFooterBtnLabel)
        // The radio button gets the card's current value on every pass.
        binding.trailingRadioButton.setValue(value)

        // Visibility
        binding.trailingIllustration.visibility = cardTrailing.trailingIcon
        // Each enum constant carries View visibility constants for its parts, so the chosen
        // constant decides which trailing, content and footer pieces show.
        binding.trailingButton.visibility = cardTrailing.trailingButton
        binding.trailingTitle.visibility = cardTrailing.trailingTitle
        binding.trailingDescription.visibility = cardTrailing.trailingDescription
        binding.trailingCheckbox.visibility = cardTrailing.trailingCheckbox
        binding.trailingRadioButton.visibility = cardTrailing.trailingRadioButton
        binding.contentDescription.visibility = cardMode.contentDescription
        binding.contentAdditional.visibility = cardMode.contentAdditional

        // Footer Helper
        binding.footer.visibility = cardFooter.footerBackground
        binding.footerIcon.visibility = cardFooter.footerIcon
        binding.footerText.visibility = cardFooter.footerText
        binding.footerButton.visibility = cardFooter.footerBtn
        binding.leadingIllustration.visibility = cardLeading.leadingIllustration

        // Pre-define background
        if (binding.footer.visibility == View.VISIBLE) {
            // This depends on the footer visibility set just above, so it must follow those lines.
            // A visible footer gets the paired card and footer backgrounds; otherwise the card
            // gets the standalone background.
            binding.cardCustomize.setBackgroundResource(R.drawable.card_background_default)
            binding.footer.setBackgroundResource(R.drawable.card_footer_background_default)
        } else {
            binding.cardCustomize.setBackgroundResource(R.drawable.card_background)
        }

        // If custom
        if (cardStyle == CardStyle.CUSTOM) {
            // Reset UI
            binding.contentTitle.visibility = View.GONE
            binding.contentDescription.visibility = View.GONE
            binding.contentAdditional.visibility = View.GONE
            binding.contentLeading.visibility = View.GONE
            binding.contentTrailing.visibility = View.GONE

            // Force bind to custom view
            cardCustomViewContainer?.let {
                // Clearing first means that re-running initComponent with the same view does not
                // add it to this container twice.
                binding.customViewContainer.removeAllViews()
                binding.customViewContainer.addView(it)
            }
        }

    }

    // Listener
    private fun setCardClickListener() {
        if (!cardDisabled && cardTrailing != CardTrailing.BUTTON) {
            cardStroke.setOnClickListener {
                setRippleEffect()

                cardClickListener?.invoke(this, value, false)

                if (cardTrailing == CardTrailing.RADIO_BUTTON) {
                    if (binding.trailingRadioButton.isChecked) {
                        return@setOnClickListener
                    }
                }

                isActive = !isActive
                isChecked = isActive
                // Set checkbox if any
                binding.trailingRadioButton.setRadioButtonChecked(isActive)
                binding.trailingCheckbox.setCheckboxChecked(isChecked)
                if (isFocusable) {
                    updateCardStroke(isActive)
                }
            }
        }
    }

    /**
     * cardDisabled, cardTrailing and `selectable` are read at click time.
     */
    private fun setCardClickListenerV2() {
        Log.d("DEBUG", "cardClickPlaceholder.setOnClickListener")
        // setOnClickListener replaces any earlier handler, so calls from init and from the
        // selectable setter leave a single handler on the placeholder.
        cardClickPlaceholder.setOnClickListener {
            Log.d("DEBUG", "setCardClickListenerV2")
            if (!cardDisabled) {
                // A BUTTON card ignores card taps unless selectable is true.
                if (cardTrailing == CardTrailing.BUTTON) {
                    if (selectable) {
                        Log.d("DEBUG", "selectable button")
                        clickCard(false)
                    }
                } else {
                    Log.d("DEBUG", "not button")
                    clickCard(false)
                }
            }
        }
    }

    // Listener: Helper :: Trailing Checkbox
    private fun setOnTrailingCheckboxUpdateStroke() {
        // The checkbox state overwrites isActive instead of toggling it, and the checkbox value
        // replaces the card's value. The lambda's isChecked shadows the field, so the field is not
        // updated here.
        binding.trailingCheckbox.setOnCheckedChangeListener { isChecked, value ->
            isActive = isChecked
            this.value = value
            if (isFocusable) {
                updateCardStroke(isActive)
            }
        }
    }

    // Listener: Helper :: Trailing Radio Button
    private fun setOnTrailingRadioButtonUpdateStroke() {
        binding.trailingRadioButton.setListener(object : ApRadioButton.OnClick {
            override fun onClick(radioButton: ApRadioButton, value: String) {
                // Going through the setter re-sends the checked state to the radio button and
                // updates the stroke. The isFocusable branch below then applies the same drawable
                // again.
                cardRadioBtnChecked = radioButton.isChecked

                if (isFocusable) {
                    updateCardStroke(cardRadioBtnChecked)
                }
            }

        })
    }

    // Set ripple effect
    private fun setRippleEffect() {
        // Replaces apCardBackground's background with the ripple drawable; nothing in this class
        // restores the earlier one.
        binding.apCardBackground.setBackgroundResource(R.drawable.card_background_ripple_effect)
    }

    private fun updateCardBtnLeftIconUrl() {
        binding.trailingButton.setBtnLeftIconUrl(cardBtnLeftIconUrl)
    }

    private fun updateCardBtnRightIconUrl() {
        binding.trailingButton.setBtnRightIconUrl(cardBtnRightIconUrl)
    }

    private fun updateCardFooterIcon() {

        // let returns Glide's target whenever a URL is set, so isSuccess is non-null once a load
        // has started, whatever its outcome, and null only for a null URL. DiskCacheStrategy.DATA
        // caches the fetched original data. The shimmer drawable shows while loading and
        // ic_broken_link shows on failure.
        val isSuccess = cardFooterIconUrl?.let {
            Glide.with(context)
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(iconVisibility ?: R.drawable.icon_shimmer_background)
                .error(iconVisibility ?: R.drawable.ic_broken_link)
                .into(binding.footerIcon)
        }

        // With no URL, a fixed resource is shown instead of a load.
        if (isSuccess == null) {
            binding.footerIcon.setImageResource(
                iconVisibility ?: R.drawable.ic_placeholder
            )
        }
    }

    private fun updateLeadingFooterButtonUrl() {
        binding.footerButton.setBtnLeftIconUrl(cardLeadingFooterBtnUrl)
    }

    private fun updateLeadingIllustration() {

        // Same flow as updateCardFooterIcon, but it targets the leading illustration.
        val isSuccess = cardLeadingIconUrl?.let {
            Glide.with(context)
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(iconVisibility ?: R.drawable.icon_shimmer_background)
                .error(iconVisibility ?: R.drawable.ic_broken_link)
                .into(binding.leadingIllustration)
        }

        if (isSuccess == null) {
            binding.leadingIllustration.setImageResource(
                iconVisibility ?: R.drawable.ic_placeholder
            )
        }
    }

    private fun updateTrailingFooterButtonUrl() {
        binding.footerButton.setBtnRightIconUrl(cardTrailingFooterBtnUrl)
    }

    private fun updateTrailingIcon() {

        // Same flow again, for the trailing illustration.
        val isSuccess = cardTrailingIconUrl?.let {
            Glide.with(context)
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(iconVisibility ?: R.drawable.icon_shimmer_background)
                .error(iconVisibility ?: R.drawable.ic_broken_link)
                .into(binding.trailingIllustration)
        }

        if (isSuccess == null) {
            binding.trailingIllustration.setImageResource(
                iconVisibility ?: R.drawable.ic_placeholder
            )
        }
    }

    // Function
    fun clickCard(callFromItself: Boolean) {
        // The ripple and the listener run before the early return, so the callback fires even on
        // taps that leave an already checked radio unchanged.
        setRippleEffect()

        cardClickListener?.invoke(this, value, callFromItself)

        // An already checked radio stays checked; clicking the card never unchecks it. A checkbox
        // card toggles on every click.
        if (cardTrailing != CardTrailing.CHECKBOX && binding.trailingRadioButton.isChecked) {
            return
        }

        // Take a radio card: on the first tap, isActive goes from false to true and the radio
        // checks; on the second tap, the return above stops it and nothing changes. On a checkbox
        // card, taps give true, false, true. Both widgets are set, whichever one is visible.
        isActive = !isActive
        isChecked = isActive
        // Set checkbox if any
        binding.trailingRadioButton.setRadioButtonChecked(isActive)
        binding.trailingCheckbox.setCheckboxChecked(isChecked)
        if (isFocusable) {
            updateCardStroke(isActive)
        }
    }

    fun hideWait() {
        // Pairs with showWait; isOnWait reads this visibility as the wait state.
        binding.waitCircular.visibility = View.GONE
        // This restores the description visibility that cardMode sets.
        binding.contentDescription.visibility = cardMode.contentDescription
    }

    fun isLoading(showShimmer: Boolean = true) {
        // Stored only; no other code in this class reads it.
        this.showShimmer = showShimmer
        if (showShimmer) {
            // The leading shimmer appears only for an ICON leading and the trailing shimmer only
            // for an ICON trailing, while both real illustrations are hidden.
            binding.shimmerLayoutLeading.visibility = if (cardLeading == CardLeading.ICON) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.shimmerLayoutTrailing.visibility = if (cardTrailing != CardTrailing.ICON) {
                View.GONE
            } else {
                View.VISIBLE
            }


            binding.leadingIllustration.visibility = View.GONE
            binding.trailingIllustration.visibility = View.GONE

            binding.shimmerLayoutLeading.startShimmer()
            binding.shimmerLayoutTrailing.startShimmer()
        } else {
            // After stopping, illustration visibility is restored from the ICON comparisons, not
            // from the enum visibility fields that initComponent uses.
            binding.shimmerLayoutLeading.stopShimmer()
            binding.shimmerLayoutTrailing.stopShimmer()
            binding.shimmerLayoutLeading.visibility = View.GONE
            binding.shimmerLayoutTrailing.visibility = View.GONE

            binding.leadingIllustration.visibility =
                if (cardLeading == CardLeading.ICON) View.VISIBLE else View.GONE
            binding.trailingIllustration.visibility =
                if (cardTrailing != CardTrailing.ICON) View.GONE else View.VISIBLE

        }
    }

    fun isOnWait(): Boolean {
        // True only between showWait and hideWait, or whenever something else makes the spinner
        // visible.
        return binding.waitCircular.visibility == View.VISIBLE
    }

    /**
     * These HTML setters write straight to the views without updating cardTitle and the other
     * stored texts. A later initComponent overwrites the title, description, additional text and
     * footer text with the stored values. The trailing title and description are not reapplied
     * there.
     */
    fun setCardHTMLAdditionalText(text: String) {
        binding.contentAdditional.text = setHTMLText(text)
    }

    fun setCardHTMLDescription(text: String) {
        binding.contentDescription.text = setHTMLText(text)
    }

    fun setCardHTMLFooterText(text: String) {
        binding.footerText.text = setHTMLText(text)
    }

    fun setCardHTMLTitle(text: String) {
        binding.contentTitle.text = setHTMLText(text)
    }

    fun setCardHTMLTrailingDescription(text: String) {
        binding.trailingDescription.text = setHTMLText(text)
    }

    fun setCardHTMLTrailingTitle(text: String) {
        binding.trailingTitle.text = setHTMLText(text)
    }

    /**
     * The spannable setters likewise bypass the stored properties, so the same initComponent
     * overwrite applies to them.
     */
    fun setCardSpannableAdditionalText(spans: List<TextSpan>) {
        binding.contentAdditional.setSpannableText(spans)
    }

    fun setCardSpannableDescription(spans: List<TextSpan>) {
        binding.contentDescription.setSpannableText(spans)
    }

    fun setCardSpannableFooterText(spans: List<TextSpan>) {
        binding.footerText.setSpannableText(spans)
    }

    fun setCardSpannableTitle(spans: List<TextSpan>) {
        binding.contentTitle.setSpannableText(spans)
    }

    fun setCardSpannableTrailingDescription(spans: List<TextSpan>) {
        binding.trailingDescription.setSpannableText(spans)
    }

    fun setCardSpannableTrailingTitle(spans: List<TextSpan>) {
        binding.trailingTitle.setSpannableText(spans)
    }

    // #  functions
    fun setErrorMessageVisibility(showErrorMessage: Boolean) {

        // Showing the error makes apCardStroke non-clickable, and hiding it makes apCardStroke
        // clickable again.
        if (showErrorMessage) {
            binding.errorMessage.visibility = View.VISIBLE
            binding.apCardStroke.isClickable = false
        } else {
            binding.errorMessage.visibility = View.GONE
            binding.apCardStroke.isClickable = true
        }
        // Requests a redraw so the visibility change shows at once.
        this.invalidate()
    }

    fun setOnCardClickListener(callback: Function3<ApCard, String, Boolean, Unit>) {
        // Replaces any previous card listener; only one is held.
        this.cardClickListener = callback
    }

    fun setOnFooterButtonClickListener(onBtnPressed: Function0<Unit>) {
        // Clicks on the footer button go to this callback, whatever card state is involved.
        binding.footerButton.setOnClick { onBtnPressed.invoke() }
    }

    fun setOnTrailingButtonClickListener(onBtnPressed: Function0<Unit>) {
        binding.trailingButton.setOnClick { onBtnPressed.invoke() }
    }

    fun setOnTrailingCheckboxClickListener(listener: Function0<Unit>) {
        // The caller is only told that the checkbox changed; the arguments keep the card state in step.
        binding.trailingCheckbox.setOnCheckedChangeListener { isChecked, value ->
            isActive = isChecked
            this.value = value
            if (isFocusable) {
                updateCardStroke(isActive)
            }
            listener.invoke()
        }
    }

    fun setOnTrailingRadioButtonClickListener(listener: Function2<ApRadioButton, String, Unit>) {
        // Forwards the radio button and its value unchanged. Card state is updated separately by
        // the listener set in init.
        binding.trailingRadioButton.setOnRadioButtonClickListener { radioButton, value ->
            listener.invoke(radioButton, value)
        }
    }

    fun showWait() {
        // Hides the description while waiting; hideWait restores it from cardMode.
        binding.waitCircular.visibility = View.VISIBLE
        binding.contentDescription.visibility = View.GONE
    }

    /**
     * Public so that other code can force the active or default border directly.
     */
    fun updateCardStroke(isActive: Boolean) {
        val cardStroke: Drawable? = if (isActive) {
            ContextCompat.getDrawable(context, R.drawable.card_stroke_active)
        } else {
            ContextCompat.getDrawable(context, R.drawable.card_stroke_default)
        }

        // The local val shadows the field, hence this.cardStroke. The drawable goes into the
        // foreground, so it draws over the card's content.
        this.cardStroke.foreground = cardStroke

    }

    fun setCardDisabled() {
        // Assigning through the setters makes each child refresh: the content button re-runs
        // helperButton, and the radio button and checkbox receive their disabled state.
        if (cardDisabled) {
            // Half opacity marks the whole card as disabled.
            binding.cardCustomize.setAlpha(0.5F)
            cardBtnDisabled = true
            cardRadioBtnDisabled = true
            cardCheckboxDisabled = true
        } else {
            binding.cardCustomize.setAlpha(1.0F)
        }
    }
}
