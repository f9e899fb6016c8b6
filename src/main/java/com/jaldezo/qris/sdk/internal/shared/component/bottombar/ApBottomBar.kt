/*
 * Builds an action bar view with an optional top text or checkbox, one or two buttons, and an
 * optional bottom text or icon, laid out in the form chosen by bottomBarStyle. One inflated
 * binding holds the views for every layout at once. The style decides which containers are
 * visible, and many property setters write the same value to the matching views of every layout,
 * so switching style keeps that content. The init block reads XML attributes into the properties,
 * whose setters push values into the binding, and then re-runs the per-style helpers to settle
 * visibilities. Remote icons load through Glide, and the HTML and span helpers write formatted
 * text straight into the views.
 */
package com.jaldezo.qris.sdk.internal.shared.component.bottombar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisComponentBottombarBinding
import com.jaldezo.qris.sdk.internal.enums.BottomBarBottomContent
import com.jaldezo.qris.sdk.internal.enums.BottomBarLeadingDescriptionPosition
import com.jaldezo.qris.sdk.internal.enums.BottomBarLeadingType
import com.jaldezo.qris.sdk.internal.enums.BottomBarStyle
import com.jaldezo.qris.sdk.internal.enums.BottomBarTopContent
import com.jaldezo.qris.sdk.internal.enums.ButtonContent
import com.jaldezo.qris.sdk.internal.enums.ButtonStyle
import com.jaldezo.qris.sdk.internal.enums.ButtonType
import com.jaldezo.qris.sdk.internal.enums.CheckBoxType
import com.jaldezo.qris.sdk.internal.helpers.TextSpan
import com.jaldezo.qris.sdk.internal.helpers.setHTMLText
import com.jaldezo.qris.sdk.internal.helpers.setSpannableText
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The constructor requires a non-null AttributeSet, so the view is built from layout XML or with
 * an explicit attribute set. Property initializers only seed backing fields and run no setter, so
 * nothing touches binding before init inflates it.
 */
class ApBottomBar(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    // Layout style of the bottom bar; changing it re-applies the section visibilities
    var bottomBarStyle = BottomBarStyle.SINGLE
        set(value) {
            // initComponent() only switches the layout containers and rewrites the three top
            // description texts. Labels, button styling, and the top, bottom and leading
            // visibilities are not recomputed here, so assign this before the properties that
            // depend on the style.
            field = value
            initComponent()
        }

    // Number of leading lines shown in the Single & Detail style
    var bottomBarLeadingType = BottomBarLeadingType.SINGLE_LINE
        set(value) {
            field = value
            // bottomBarLeadingType() acts only in SINGLE_AND_DETAIL and also sets the below-title
            // description visibility. Setting this after bottomBarLeadingDescriptionPosition can
            // therefore change what that position chose: DOUBLE_LINE shows the below-title text
            // even when the position is ABOVE_TITLE, so both descriptions are visible.
            bottomBarLeadingType()
        }

    // Content shown above the buttons
    var bottomBarTopContent = BottomBarTopContent.NONE
        set(value) {
            field = value
            // The helper branches on the current bottomBarStyle and touches only that style's
            // views. After a later style change, the new layout's top section shows whatever
            // visibilities its own views last had.
            bottomBarTopContent()
        }

    // Content shown below the buttons
    var bottomBarBottomContent = BottomBarBottomContent.NONE
        set(value) {
            field = value
            // As with the top content, only the current style's bottom views change, so set
            // bottomBarStyle before this property.
            bottomBarBottomContent()
        }

    // Type of the top checkbox of every style
    var bottomBarTopCheckbox = CheckBoxType.SQUARE
        set(value) {
            field = value
            // The same checkbox type goes to the checkbox of all three layouts. This setter is the
            // only caller of helperCheckbox, so the checkboxes keep their existing type until this
            // property is assigned.
            helperCheckbox()
        }

    // Top description text, set on the top description of every style
    var bottomBarTopText = "Put description here (e.g. syarat & ketentuan, privacy policy, etc.)"
        set(value) {
            field = value
            // Writing all three layouts keeps the text across a style change. It also replaces any
            // HTML or spans applied through setTopDescriptionHTML or setTopDescriptionSpannable.
            binding.description.text = value
            binding.descriptionHorizontal.text = value
            binding.descriptionSingleAndDetail.text = value
        }

    // Bottom description text, set on the bottom description of every style
    var bottomBarBottomText = "Put description here (e.g. cashback or discount nominal)"
        set(value) {
            field = value
            // Same fan-out as the top text. setBottomDescriptionHTML and
            // setBottomDescriptionSpannable bypass this field, so after them the getter can return
            // text that is no longer shown.
            binding.bottomDescription.text = value
            binding.bottomDescriptionHorizontal.text = value
            binding.bottomDescriptionSingleAndDetail.text = value
        }

    // Label of the primary button
    var buttonPrimaryLabel = "Button"
        set(value) {
            field = value
            // The primary button is labelButtonVerticalTop in the single and vertical layouts and
            // labelButtonHorizontalRight in the horizontal one. Both are updated, so either layout
            // is ready when the style switches.
            binding.labelButtonVerticalTop.setButtonLabel(value)
            binding.labelButtonHorizontalRight.setButtonLabel(field)
        }

    // Label of the secondary button
    var buttonSecondaryLabel = "Button"
        set(value) {
            field = value
            // The secondary button is labelButtonVerticalBottom in the vertical layout and
            // labelButtonHorizontalLeft in the horizontal one. Both receive every secondary
            // setting.
            binding.labelButtonVerticalBottom.setButtonLabel(value)
            binding.labelButtonHorizontalLeft.setButtonLabel(field)
        }

    // Label of the Single & Detail button
    var btnSingleAndDetailLabel = "Button"
        set(value) {
            field = value
            // The Single & Detail layout has only this one button, so its properties write to a
            // single view.
            binding.labelButtonSingleAndDetailRight.setButtonLabel(value)
        }

    // Type of the primary button
    var buttonPrimaryType = ButtonType.PRIMARY
        set(value) {
            field = value
            binding.labelButtonVerticalTop.setButtonType(value)
            binding.labelButtonHorizontalRight.setButtonType(field)
        }

    // Type of the secondary button
    var buttonSecondaryType = ButtonType.PRIMARY
        set(value) {
            field = value
            binding.labelButtonVerticalBottom.setButtonType(value)
            // The type goes to both secondary views. Its default, PRIMARY, is the same as the
            // primary button's default.
            binding.labelButtonHorizontalLeft.setButtonType(field)
        }

    // Type of the Single & Detail button
    var btnSingleAndDetailType = ButtonType.PRIMARY
        set(value) {
            field = value
            binding.labelButtonSingleAndDetailRight.setButtonType(value)
        }

    // Style of the primary button
    var buttonPrimaryStyle = ButtonStyle.FILLED
        set(value) {
            field = value
            binding.labelButtonVerticalTop.setButtonStyle(value)
            binding.labelButtonHorizontalRight.setButtonStyle(field)
        }

    // Style of the secondary button
    var buttonSecondaryStyle = ButtonStyle.OUTLINE
        set(value) {
            field = value
            binding.labelButtonVerticalBottom.setButtonStyle(value)
            binding.labelButtonHorizontalLeft.setButtonStyle(field)
        }

    /**
     * Style of the Single & Detail button. It is FILLED by default, like the primary button, and
     * init falls back to FILLED when the attribute index is out of range.
     */
    var btnSingleAndDetailStyle = ButtonStyle.FILLED
        set(value) {
            field = value
            binding.labelButtonSingleAndDetailRight.setButtonStyle(value)
        }

    // Disables or enables the primary button
    var buttonPrimaryDisable = false
        set(value) {
            field = value
            // Passing true disables the buttons. setState changes the same buttons without
            // updating this field, so the getter can disagree with what is shown.
            binding.labelButtonVerticalTop.setButtonDisabled(value)
            binding.labelButtonHorizontalRight.setButtonDisabled(field)
        }

    // Disables or enables the secondary button
    var buttonSecondaryDisable = false
        set(value) {
            field = value
            binding.labelButtonVerticalBottom.setButtonDisabled(value)
            binding.labelButtonHorizontalLeft.setButtonDisabled(field)
        }

    // Disables or enables the Single & Detail button
    var btnSingleAndDetailDisable = false
        set(value) {
            field = value
            binding.labelButtonSingleAndDetailRight.setButtonDisabled(value)
        }

    // Content of the primary button
    var buttonPrimaryContent = ButtonContent.TEXT
        set(value) {
            field = value
            binding.labelButtonVerticalTop.setButtonContent(value)
            binding.labelButtonHorizontalRight.setButtonContent(field)
        }

    // Content of the secondary button
    var buttonSecondaryContent = ButtonContent.TEXT
        set(value) {
            field = value
            binding.labelButtonVerticalBottom.setButtonContent(value)
            binding.labelButtonHorizontalLeft.setButtonContent(field)
        }

    /**
     * Content of the Single & Detail button, applied only to labelButtonSingleAndDetailRight.
     */
    var btnSingleAndDetailContent = ButtonContent.TEXT
        set(value) {
            field = value
            binding.labelButtonSingleAndDetailRight.setButtonContent(value)
        }

    // Left drawable of the primary button
    var buttonPrimaryLeftIcon: Drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_scan, null)!!
        set(value) {
            // Init assigns this from the XML attribute, which runs the setter for both primary
            // buttons. The initializer above only seeds the backing field.
            field = value
            binding.labelButtonVerticalTop.setLeftDrawable(value)
            binding.labelButtonHorizontalRight.setLeftDrawable(value)
        }

    // Right drawable of the primary button
    var buttonPrimaryRightIcon: Drawable =
        ResourcesCompat.getDrawable(resources, R.drawable.ic_down_chevron, null)!!
        set(value) {
            field = value
            binding.labelButtonVerticalTop.setRightDrawable(value)
            binding.labelButtonHorizontalRight.setRightDrawable(value)
        }

    // Left drawable of the secondary button
    var buttonSecondaryLeftIcon: Drawable =
        ResourcesCompat.getDrawable(resources, R.drawable.ic_scan, null)!!
        set(value) {
            field = value
            binding.labelButtonHorizontalLeft.setLeftDrawable(value)
            binding.labelButtonVerticalBottom.setLeftDrawable(value)
        }

    // Right drawable of the secondary button
    var buttonSecondaryRightIcon: Drawable =
        ResourcesCompat.getDrawable(resources, R.drawable.ic_down_chevron, null)!!
        set(value) {
            field = value
            binding.labelButtonHorizontalLeft.setRightDrawable(value)
            binding.labelButtonVerticalBottom.setRightDrawable(value)
        }

    // Left drawable of the Single & Detail button
    var btnSingleAndDetailLeftIcon: Drawable =
        ResourcesCompat.getDrawable(resources, R.drawable.ic_scan, null)!!
        set(value) {
            field = value
            binding.labelButtonSingleAndDetailRight.setLeftDrawable(value)
        }

    // Right drawable of the Single & Detail button
    var btnSingleAndDetaiRightIcon: Drawable =
        ResourcesCompat.getDrawable(resources, R.drawable.ic_down_chevron, null)!!
        set(value) {
            field = value
            binding.labelButtonSingleAndDetailRight.setRightDrawable(value)
        }

    // bottomBarLeadingTitle is the leading title of the ApBottomBar
    // title will use for Title Label for Single & Detail ApLabelDescription
    var bottomBarLeadingTitle = "Title"
        set(value) {
            field = value
            // Only the Single & Detail layout has a title view. HTML or spans set through
            // setLeadingTitleHTML or setLeadingTitleSpannable are replaced by the next assignment
            // here.
            binding.titleContentSingleAndDetail.text = value
        }

    // bottomBarLeadingDescription is the leading description of the ApBottomBar
    // Description will use for above and below Title Label based on position
    var bottomBarLeadingDescription = "Title Description"
        set(value) {
            field = value
            // The same text goes to the above-title and below-title views.
            // bottomBarLeadingDescriptionPosition and bottomBarLeadingType decide which of the two
            // is visible.
            binding.descriptionAboveContentSingleAndDetail.text = value
            binding.descriptionContentSingleAndDetail.text = field
        }

    // bottomBarLeadingAdditionalText is the leading additional text of the ApBottomBar
    // Additional Text will use for Label Description under the description
    var bottomBarLeadingAdditionalText = "Pakai 205.000 poin"
        set(value) {
            field = value
            binding.additionalTextSingleAndDetail.text = value
        }

    // bottomBarLeadingDescriptionPosition is the leading description position
    // default is below title
    var bottomBarLeadingDescriptionPosition =
        BottomBarLeadingDescriptionPosition.BELOW_TITLE
        set(value) {
            field = value
            bottomBarLeadingDescriptionPosition()
        }

    // bottomBarBottomIcon is the bottom icon drawable of every style
    var bottomBarBottomIcon: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.ic_placeholder, null)!!
        set(value) {
            // All three layouts' bottom icons receive this drawable, and a null value is passed
            // straight to them. Init always supplies a non-null drawable, falling back to the
            // placeholder resource.
            field = value
            binding.bottomDescriptionIcon.setImageDrawable(value)
            binding.bottomDescriptionIconHorizontal.setImageDrawable(field)
            binding.bottomIconSingleAndDetail.setImageDrawable(field)
        }

    // bottomBarBottomIconUrl loads the bottom icon from a URL String
    var bottomBarBottomIconUrl: String? = null
        set(value) {
            field = value
            // A null URL starts no load and leaves the current icon in place. A non-null URL is
            // loaded only into the single and vertical layouts' icon, as updateBottomBarBottomIcon
            // shows.
            updateBottomBarBottomIcon()
        }

    // bottomBarLeadingAdditionalIcon is the leading additional icon on ApBottomBar
    // Only for Single & Detail style
    var bottomBarLeadingAdditionalIcon: Drawable? =
        ResourcesCompat.getDrawable(resources, R.drawable.ic_jaldezo, null)!!
        set(value) {
            field = value
            // Only the Single & Detail additional icon view receives this drawable.
            binding.additionalIconSingleAndDetail.setImageDrawable(value)
        }

    // bottomBarLeadingAdditionalIconUrl loads the leading additional icon from a URL String
    // Only for Single & Detail style
    var bottomBarLeadingAdditionalIconUrl: String? = null
        set(value) {
            field = value
            // Glide loads the URL into the same view the drawable above uses. A null URL leaves
            // that view unchanged.
            updateBottomBarAdditionalIcon()
        }

    // btnPrimaryLeftIconUrl is the primary left button icon URL
    var btnPrimaryLeftIconUrl: String? = null
        set(value) {
            field = value
            // The URL is forwarded to both primary buttons. Handling of a null URL is left to
            // setBtnLeftIconUrl.
            updatePrimaryBtnLeftIconUrl()
        }

    // btnPrimaryRightIconUrl is the primary right button icon URL
    var btnPrimaryRightIconUrl: String? = null
        set(value) {
            field = value
            updatePrimaryBtnRightIconUrl()
        }

    // btnSecondaryLeftIconUrl is the secondary left button icon URL
    var btnSecondaryLeftIconUrl: String? = null
        set(value) {
            field = value
            // Both secondary buttons receive the URL: the vertical bottom one and the horizontal
            // left one.
            updateSecondaryBtnLeftIconUrl()
        }

    // btnSecondaryRightIconUrl is the secondary right button icon URL
    var btnSecondaryRightIconUrl: String? = null
        set(value) {
            field = value
            updateSecondaryBtnRightIconUrl()
        }

    // btnSingleAndDetailLeftIconUrl is the left single and detail button icon URL
    var btnSingleAndDetailLeftIconUrl: String? = null
        set(value) {
            field = value
            updateSingleAndDetailBtnLeftIconUrl()
        }

    // btnSingleAndDetailRightIconUrl is the right single and detail button icon URL
    var btnSingleAndDetailRightIconUrl: String? = null
        set(value) {
            field = value
            updateSingleAndDetailBtnRightIconUrl()
        }

    // bottomBarCheckboxChecked gets and sets the checked value of the top checkboxes
    var bottomBarCheckboxChecked: Boolean = false
        set(value) {
            field = value
            // The getter returns only the last value assigned here. The checkbox listeners below
            // store their result in value instead, and nothing in this class updates this field
            // when a checkbox changes.
            binding.topCheckbox.setCheckboxChecked(value)
            binding.topCheckboxHorizontal.setCheckboxChecked(value)
            binding.topCheckboxSingleAndDetail.setCheckboxChecked(value)
        }

    /**
     * This is lateinit because the layout is inflated inside init. Every setter above writes
     * through it, so no property may be assigned before the inflate call, or the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: QrisComponentBottombarBinding
    /**
     * When non-null, this resource id is used as both the placeholder and the error image for the
     * two Glide loaders. When null, the shimmer placeholder and the broken-link error drawables
     * are used.
     */
    private var iconVisibility: Int? = null

    /**
     * Holds the second argument of whichever top checkbox listener fired last. It is written
     * before the caller's listener runs, and all three layouts share this one field.
     */
    var value: String = ""

    init {
        // These snapshots of the property defaults are taken before any attribute is applied. They
        // serve as fallbacks when an attribute is missing or its enum index is invalid.
        val tempStyle = bottomBarStyle
        val tempLeadingType = bottomBarLeadingType
        val tempTopContent = bottomBarTopContent
        val tempBottomContent = bottomBarBottomContent
        val tempTopText = bottomBarTopText
        val tempBottomText = bottomBarBottomText
        val tempButtonPrimaryLabel = buttonPrimaryLabel
        val tempButtonSecondaryLabel = buttonSecondaryLabel
        val tempbottomBarSingleDetailLeadingTitle = bottomBarLeadingTitle
        val tempBottomBarSingleDetailLeadingTitleDesc = bottomBarLeadingDescription
        val tempBottomBarSingleDetailLeadingAdditionalText = bottomBarLeadingAdditionalText
        val tempbottomBarLeadingDescriptionPosition = bottomBarLeadingDescriptionPosition

        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with attachToRoot true, so it becomes this FrameLayout's child.
        // This must run before the first property assignment below, because each setter touches
        // binding.
        binding = QrisComponentBottombarBinding.inflate(layoutInflater, this, true)

        // No default style attribute or style resource is passed, so values come only from the XML
        // attributes and the theme. The array is recycled once all reads are done.
        val typedArrayAttribute =
            context.obtainStyledAttributes(attributeSet, R.styleable.ApBottomBar, 0, 0)

        // Read custom attributes; out-of-range enum indexes fall back to the defaults
        val bottomBarStyleIndex =
            typedArrayAttribute.getInt(
                R.styleable.ApBottomBar_bottomBarStyle,
                tempStyle.ordinal
            )
        // Enum attributes arrive as ints and are mapped by ordinal. A missing attribute returns
        // tempStyle.ordinal, which maps back to tempStyle. A value outside values().indices, such
        // as -1, also falls back to tempStyle instead of throwing.
        val bottomBarStyleAttr = BottomBarStyle.values()
        // The style is applied first because the setters for leading type, top and bottom content,
        // and description position all branch on bottomBarStyle. Reading it later would configure
        // the default layout instead of the XML one.
        bottomBarStyle = if (bottomBarStyleIndex !in bottomBarStyleAttr.indices) {
            tempStyle
        } else {
            bottomBarStyleAttr[bottomBarStyleIndex]
        }
        // getString returns null for an absent attribute, and the elvis operator keeps the default
        // label.
        buttonPrimaryLabel =
            typedArrayAttribute.getString(R.styleable.ApBottomBar_buttonPrimaryLabel)
                ?: tempButtonPrimaryLabel
        buttonSecondaryLabel =
            typedArrayAttribute.getString(R.styleable.ApBottomBar_buttonSecondaryLabel)
                ?: tempButtonSecondaryLabel
        // No snapshot is used here. The fallback reads the property itself, which at this point
        // still holds its initializer value.
        btnSingleAndDetailLabel =
            typedArrayAttribute.getString(R.styleable.ApBottomBar_btnSingleAndDetailLabel)
                ?: btnSingleAndDetailLabel
        // The same read, range-check and fallback pattern repeats for every enum attribute below.
        // Each one defaults to the value its property is initialized with.
        val primaryTypeIndex =
            typedArrayAttribute.getInt(
                R.styleable.ApBottomBar_buttonPrimaryType,
                ButtonType.PRIMARY.ordinal
            )
        val primaryTypeAttr = ButtonType.values()
        buttonPrimaryType = if (primaryTypeIndex !in primaryTypeAttr.indices) {
            ButtonType.PRIMARY
        } else {
            primaryTypeAttr[primaryTypeIndex]
        }
        val secondaryTypeIndex =
            typedArrayAttribute.getInt(
                R.styleable.ApBottomBar_buttonSecondaryType,
                ButtonType.PRIMARY.ordinal
            )
        val secondaryTypeAttr = ButtonType.values()
        buttonSecondaryType = if (secondaryTypeIndex !in secondaryTypeAttr.indices) {
            ButtonType.PRIMARY
        } else {
            secondaryTypeAttr[secondaryTypeIndex]
        }
        val singleAndDetailTypeIndex =
            typedArrayAttribute.getInt(
                R.styleable.ApBottomBar_btnSingleAndDetailType,
                ButtonType.PRIMARY.ordinal
            )
        val singleAndDetailTypeAttr = ButtonType.values()
        btnSingleAndDetailType = if (singleAndDetailTypeIndex !in singleAndDetailTypeAttr.indices) {
            ButtonType.PRIMARY
        } else {
            singleAndDetailTypeAttr[singleAndDetailTypeIndex]
        }
        val primaryStyleIndex =
            typedArrayAttribute.getInt(
                R.styleable.ApBottomBar_buttonPrimaryStyle,
                ButtonStyle.FILLED.ordinal
            )
        val primaryStyleAttr = ButtonStyle.values()
        buttonPrimaryStyle = if (primaryStyleIndex !in primaryStyleAttr.indices) {
            ButtonStyle.FILLED
        } else {
            primaryStyleAttr[primaryStyleIndex]
        }
        // The secondary default is OUTLINE, matching its initializer, while the primary and Single
        // & Detail buttons default to FILLED.
        val secondaryStyleIndex =
            typedArrayAttribute.getInt(
                R.styleable.ApBottomBar_buttonSecondaryStyle,
                ButtonStyle.OUTLINE.ordinal
            )
        val secondaryStyleAttr = ButtonStyle.values()
        buttonSecondaryStyle =
            if (secondaryStyleIndex !in secondaryStyleAttr.indices) {
                ButtonStyle.OUTLINE
            } else {
                secondaryStyleAttr[secondaryStyleIndex]
            }
        val singleAndDetailStyleIndex =
            typedArrayAttribute.getInt(
                R.styleable.ApBottomBar_btnSingleAndDetailStyle,
                ButtonStyle.FILLED.ordinal
            )
        val singleAndDetailStyleAttr = ButtonStyle.values()
        btnSingleAndDetailStyle =
            if (singleAndDetailStyleIndex !in singleAndDetailStyleAttr.indices) {
                ButtonStyle.FILLED
            } else {
                singleAndDetailStyleAttr[singleAndDetailStyleIndex]
            }
        // An absent boolean attribute reads as false, which leaves the button enabled.
        buttonPrimaryDisable =
            typedArrayAttribute.getBoolean(R.styleable.ApBottomBar_buttonPrimaryDisable, false)
        buttonSecondaryDisable =
            typedArrayAttribute.getBoolean(R.styleable.ApBottomBar_buttonSecondaryDisable, false)
        btnSingleAndDetailDisable =
            typedArrayAttribute.getBoolean(R.styleable.ApBottomBar_btnSingleAndDetailDisable, false)
        val primaryContentIndex =
            typedArrayAttribute.getInt(
                R.styleable.ApBottomBar_buttonPrimaryContent,
                ButtonContent.TEXT.ordinal
            )
        val primaryContentAttr = ButtonContent.values()
        buttonPrimaryContent = if (primaryContentIndex !in primaryContentAttr.indices) {
            ButtonContent.TEXT
        } else {
            primaryContentAttr[primaryContentIndex]
        }
        val secondaryContentIndex =
            typedArrayAttribute.getInt(
                R.styleable.ApBottomBar_buttonSecondaryContent,
                ButtonContent.TEXT.ordinal
            )
        val secondaryContentAttr = ButtonContent.values()
        buttonSecondaryContent = if (secondaryContentIndex !in secondaryContentAttr.indices) {
            ButtonContent.TEXT
        } else {
            secondaryContentAttr[secondaryContentIndex]
        }
        val singleAndDetailContentIndex =
            typedArrayAttribute.getInt(
                R.styleable.ApBottomBar_btnSingleAndDetailContent,
                ButtonContent.TEXT.ordinal
            )
        val singleAndDetailContentAttr = ButtonContent.values()
        btnSingleAndDetailContent =
            if (singleAndDetailContentIndex !in singleAndDetailContentAttr.indices) {
                ButtonContent.TEXT
            } else {
                singleAndDetailContentAttr[singleAndDetailContentIndex]
            }
        // getDrawable returns null when the attribute is absent, and the fallback resolves the
        // resource again. The !! throws NullPointerException if that resource cannot be loaded.
        buttonPrimaryLeftIcon =
            typedArrayAttribute.getDrawable(R.styleable.ApBottomBar_buttonPrimaryLeftIcon)
                ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_scan, null)!!
        buttonPrimaryRightIcon =
            typedArrayAttribute.getDrawable(R.styleable.ApBottomBar_buttonPrimaryRightIcon)
                ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_down_chevron, null)!!
        buttonSecondaryLeftIcon =
            typedArrayAttribute.getDrawable(R.styleable.ApBottomBar_buttonSecondaryLeftIcon)
                ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_scan, null)!!
        buttonSecondaryRightIcon =
            typedArrayAttribute.getDrawable(R.styleable.ApBottomBar_buttonSecondaryRightIcon)
                ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_down_chevron, null)!!
        btnSingleAndDetailLeftIcon =
            typedArrayAttribute.getDrawable(R.styleable.ApBottomBar_btnSingleAndDetailLeftIcon)
                ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_scan, null)!!
        btnSingleAndDetaiRightIcon =
            typedArrayAttribute.getDrawable(R.styleable.ApBottomBar_btnSingleAndDetailRightIcon)
                ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_down_chevron, null)!!
        val bottomBarLeadingTypeIndex =
            typedArrayAttribute.getInt(
                R.styleable.ApBottomBar_bottomBarLeadingType,
                tempLeadingType.ordinal
            )
        val bottomBarLeadingTypeAttr = BottomBarLeadingType.values()
        // This assignment runs bottomBarLeadingType() with the style set above. Its effect on the
        // below-title description can still be changed by the position assignment and by the
        // explicit calls that end init.
        bottomBarLeadingType =
            if (bottomBarLeadingTypeIndex !in bottomBarLeadingTypeAttr.indices) {
                tempLeadingType
            } else {
                bottomBarLeadingTypeAttr[bottomBarLeadingTypeIndex]
            }
        val bottomBarTopContentIndex =
            typedArrayAttribute.getInt(
                R.styleable.ApBottomBar_bottomBarTopContent,
                tempTopContent.ordinal
            )
        val bottomBarTopContentAttr = BottomBarTopContent.values()
        bottomBarTopContent = if (bottomBarTopContentIndex !in bottomBarTopContentAttr.indices) {
            tempTopContent
        } else {
            bottomBarTopContentAttr[bottomBarTopContentIndex]
        }
        val bottomBarBottomContentIndex =
            typedArrayAttribute.getInt(
                R.styleable.ApBottomBar_bottomBarBottomContent,
                tempBottomContent.ordinal
            )
        val bottomBarBottomContentAttr = BottomBarBottomContent.values()
        bottomBarBottomContent =
            if (bottomBarBottomContentIndex !in bottomBarBottomContentAttr.indices) {
                tempBottomContent
            } else {
                bottomBarBottomContentAttr[bottomBarBottomContentIndex]
            }
        // The setter writes the three top description views, and initComponent at the end of init
        // writes the same text again.
        bottomBarTopText =
            typedArrayAttribute.getString(R.styleable.ApBottomBar_bottomBarTopText)
                ?: tempTopText
        bottomBarBottomText =
            typedArrayAttribute.getString(R.styleable.ApBottomBar_bottomBarBottomText)
                ?: tempBottomText
        // The drawable is set before the URL. When a URL attribute is present, the Glide load
        // started by the next assignment is then the last thing to write the icon view.
        bottomBarBottomIcon =
            typedArrayAttribute.getDrawable(R.styleable.ApBottomBar_bottomBarBottomIcon)
                ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_placeholder, null)!!
        // There is no fallback here. An absent attribute yields null, and the setter then starts
        // no load.
        bottomBarBottomIconUrl =
            typedArrayAttribute.getString(R.styleable.ApBottomBar_bottomBarBottomIconUrl)
        bottomBarLeadingTitle =
            typedArrayAttribute.getString(R.styleable.ApBottomBar_bottomBarLeadingTitle)
                ?: tempbottomBarSingleDetailLeadingTitle
        // Through the setter, this reaches both the above-title and the below-title description
        // views.
        bottomBarLeadingDescription =
            typedArrayAttribute.getString(R.styleable.ApBottomBar_bottomBarLeadingDescription)
                ?: tempBottomBarSingleDetailLeadingTitleDesc
        bottomBarLeadingAdditionalText =
            typedArrayAttribute.getString(R.styleable.ApBottomBar_bottomBarLeadingAdditionalText)
                ?: tempBottomBarSingleDetailLeadingAdditionalText
        // Same drawable-then-URL order as the bottom icon, here for the Single & Detail additional
        // icon.
        bottomBarLeadingAdditionalIcon =
            typedArrayAttribute.getDrawable(R.styleable.ApBottomBar_bottomBarLeadingAdditionalIcon)
                ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_jaldezo, null)!!
        bottomBarLeadingAdditionalIconUrl =
            typedArrayAttribute.getString(R.styleable.ApBottomBar_bottomBarLeadingAdditionalIconUrl)
        val bottomBarLeadingDescriptionPositionIndex =
            typedArrayAttribute.getInt(
                R.styleable.ApBottomBar_bottomBarLeadingDescriptionPosition,
                tempbottomBarLeadingDescriptionPosition.ordinal
            )
        val bottomBarLeadingDescriptionPositionAttr =
            BottomBarLeadingDescriptionPosition.values()
        // This is the last enum attribute applied, so its setter sets the description visibilities
        // just before the explicit helper calls at the end of init.
        bottomBarLeadingDescriptionPosition =
            if (bottomBarLeadingDescriptionPositionIndex !in bottomBarLeadingDescriptionPositionAttr.indices) {
                tempbottomBarLeadingDescriptionPosition
            } else {
                bottomBarLeadingDescriptionPositionAttr[bottomBarLeadingDescriptionPositionIndex]
            }
        // The array is recycled before the helper calls and must not be read after this.
        typedArrayAttribute.recycle()
        // These calls re-apply labels, styling, enabled state, content, drawables and visibilities
        // to the buttons and views of the final style. They repeat work the setters already did,
        // so the final state depends on this call order rather than on the order of the
        // assignments above.
        initComponent()
        setBottomBarLabels()
        styleHelper()
        bottomBarDisabled()
        bottomBarContent()
        bottomBarDrawable()
        // bottomBarLeadingType() and bottomBarLeadingDescriptionPosition() both set the
        // below-title description visibility, and the later call wins. For example, with
        // SINGLE_LINE and the default BELOW_TITLE, the first call hides it and the second shows it
        // again, so it ends up visible.
        bottomBarLeadingType()
        bottomBarTopContent()
        bottomBarBottomContent()
        bottomBarLeadingDescriptionPosition()
    }

    /**
     * Shows or hides the icon and text below the buttons for the current style; the single and
     * vertical styles share one set of views. NONE hides the whole container, but TEXT and
     * ICON_TEXT only toggle the icon and text, leaving the container as it was.
     */
    private fun bottomBarBottomContent() {
        when (bottomBarStyle) {
            BottomBarStyle.SINGLE, BottomBarStyle.VERTICAL -> {
                when (bottomBarBottomContent) {
                    BottomBarBottomContent.NONE -> {
                        binding.bottomContent.visibility = View.GONE
                        binding.bottomDescriptionIcon.visibility = View.GONE
                        binding.bottomDescription.visibility = View.GONE
                    }

                    BottomBarBottomContent.TEXT -> {
                        binding.bottomDescriptionIcon.visibility = View.GONE
                        binding.bottomDescription.visibility = View.VISIBLE
                    }

                    BottomBarBottomContent.ICON_TEXT -> {
                        binding.bottomDescriptionIcon.visibility = View.VISIBLE
                        binding.bottomDescription.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            // NONE here hides the same bottomContent container as the single and vertical styles,
            // while the icon and text views are the horizontal layout's own.
            BottomBarStyle.HORIZONTAL -> {
                when (bottomBarBottomContent) {
                    BottomBarBottomContent.NONE -> {
                        binding.bottomContent.visibility = View.GONE
                        binding.bottomDescriptionIconHorizontal.visibility = View.GONE
                        binding.bottomDescriptionHorizontal.visibility = View.GONE
                    }

                    BottomBarBottomContent.TEXT -> {
                        binding.bottomDescriptionIconHorizontal.visibility = View.GONE
                        binding.bottomDescriptionHorizontal.visibility = View.VISIBLE
                    }

                    BottomBarBottomContent.ICON_TEXT -> {
                        binding.bottomDescriptionIconHorizontal.visibility = View.VISIBLE
                        binding.bottomDescriptionHorizontal.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            // The Single & Detail style has its own container, icon and text views.
            BottomBarStyle.SINGLE_AND_DETAIL -> {
                when (bottomBarBottomContent) {
                    BottomBarBottomContent.NONE -> {
                        binding.bottomContentSingleAndDetail.visibility = View.GONE
                        binding.bottomIconSingleAndDetail.visibility = View.GONE
                        binding.bottomDescriptionSingleAndDetail.visibility = View.GONE
                    }

                    BottomBarBottomContent.TEXT -> {
                        binding.bottomIconSingleAndDetail.visibility = View.GONE
                        binding.bottomDescriptionSingleAndDetail.visibility = View.VISIBLE
                    }

                    BottomBarBottomContent.ICON_TEXT -> {
                        binding.bottomIconSingleAndDetail.visibility = View.VISIBLE
                        binding.bottomDescriptionSingleAndDetail.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * Pushes the content values to the current style's buttons only. The setters have already
     * updated both layouts, so at the end of init this repeats that work for the visible one.
     */
    private fun bottomBarContent() {
        when (bottomBarStyle) {
            BottomBarStyle.SINGLE -> {
                binding.labelButtonVerticalTop.setButtonContent(buttonPrimaryContent)
            }

            BottomBarStyle.VERTICAL -> {
                binding.labelButtonVerticalTop.setButtonContent(buttonPrimaryContent)
                binding.labelButtonVerticalBottom.setButtonContent(buttonSecondaryContent)
            }

            BottomBarStyle.HORIZONTAL -> {
                binding.labelButtonHorizontalRight.setButtonContent(buttonPrimaryContent)
                binding.labelButtonHorizontalLeft.setButtonContent(buttonSecondaryContent)
            }

            BottomBarStyle.SINGLE_AND_DETAIL -> {
                binding.labelButtonSingleAndDetailRight.setButtonContent(btnSingleAndDetailContent)
            }

            else -> {}
        }
    }

    /**
     * Same per-style dispatch as bottomBarContent, applied to the disabled flags. SINGLE uses only
     * labelButtonVerticalTop, a view it shares with VERTICAL.
     */
    private fun bottomBarDisabled() {
        when (bottomBarStyle) {
            BottomBarStyle.SINGLE -> {
                binding.labelButtonVerticalTop.setButtonDisabled(buttonPrimaryDisable)
            }

            BottomBarStyle.VERTICAL -> {
                binding.labelButtonVerticalTop.setButtonDisabled(buttonPrimaryDisable)
                binding.labelButtonVerticalBottom.setButtonDisabled(buttonSecondaryDisable)
            }

            BottomBarStyle.HORIZONTAL -> {
                binding.labelButtonHorizontalRight.setButtonDisabled(buttonPrimaryDisable)
                binding.labelButtonHorizontalLeft.setButtonDisabled(buttonSecondaryDisable)
            }

            BottomBarStyle.SINGLE_AND_DETAIL -> {
                binding.labelButtonSingleAndDetailRight.setButtonDisabled(btnSingleAndDetailDisable)
            }

            else -> {}
        }
    }

    /**
     * Assigns the icon drawables for the current style's buttons. The Single & Detail button reads
     * btnSingleAndDetaiRightIcon for its right side.
     */
    private fun bottomBarDrawable() {
        when (bottomBarStyle) {
            BottomBarStyle.SINGLE -> {
                binding.labelButtonVerticalTop.setLeftDrawable(buttonPrimaryLeftIcon)
                binding.labelButtonVerticalTop.setRightDrawable(buttonPrimaryRightIcon)
            }

            BottomBarStyle.VERTICAL -> {
                binding.labelButtonVerticalTop.setLeftDrawable(buttonPrimaryLeftIcon)
                binding.labelButtonVerticalTop.setRightDrawable(buttonPrimaryRightIcon)
                binding.labelButtonVerticalBottom.setLeftDrawable(buttonSecondaryLeftIcon)
                binding.labelButtonVerticalBottom.setRightDrawable(buttonSecondaryRightIcon)
            }

            BottomBarStyle.HORIZONTAL -> {
                binding.labelButtonHorizontalRight.setLeftDrawable(buttonPrimaryLeftIcon)
                binding.labelButtonHorizontalRight.setRightDrawable(buttonPrimaryRightIcon)
                binding.labelButtonHorizontalLeft.setLeftDrawable(buttonSecondaryLeftIcon)
                binding.labelButtonHorizontalLeft.setRightDrawable(buttonSecondaryRightIcon)
            }

            BottomBarStyle.SINGLE_AND_DETAIL -> {
                binding.labelButtonSingleAndDetailRight.setLeftDrawable(btnSingleAndDetailLeftIcon)
                binding.labelButtonSingleAndDetailRight.setRightDrawable(btnSingleAndDetaiRightIcon)
            }

            else -> {}
        }
    }

    /**
     * Chooses which of the two leading description views is visible. ABOVE_TITLE and BELOW_TITLE
     * each show exactly one, NONE shows neither, and other styles are left untouched.
     */
    private fun bottomBarLeadingDescriptionPosition() {
        when (bottomBarStyle) {
            BottomBarStyle.SINGLE_AND_DETAIL -> {
                when (bottomBarLeadingDescriptionPosition) {
                    BottomBarLeadingDescriptionPosition.NONE -> {
                        binding.descriptionAboveContentSingleAndDetail.visibility = View.GONE
                        binding.descriptionContentSingleAndDetail.visibility = View.GONE
                    }

                    BottomBarLeadingDescriptionPosition.ABOVE_TITLE -> {
                        binding.descriptionAboveContentSingleAndDetail.visibility = View.VISIBLE
                        binding.descriptionContentSingleAndDetail.visibility = View.GONE
                    }

                    BottomBarLeadingDescriptionPosition.BELOW_TITLE -> {
                        binding.descriptionAboveContentSingleAndDetail.visibility = View.GONE
                        binding.descriptionContentSingleAndDetail.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * Sets how many leading rows the Single & Detail layout shows: SINGLE_LINE shows only the
     * title, DOUBLE_LINE adds the below-title description, and TRIPLE_LINE also adds the
     * additional row. The above-title description is never touched here.
     */
    private fun bottomBarLeadingType() {
        when (bottomBarStyle) {
            BottomBarStyle.SINGLE_AND_DETAIL -> {
                when (bottomBarLeadingType) {
                    BottomBarLeadingType.SINGLE_LINE -> {
                        binding.titleContentSingleAndDetail.visibility = View.VISIBLE
                        binding.descriptionContentSingleAndDetail.visibility = View.GONE
                        binding.additionalSingleAndDetail.visibility = View.GONE
                    }

                    BottomBarLeadingType.DOUBLE_LINE -> {
                        binding.titleContentSingleAndDetail.visibility = View.VISIBLE
                        binding.descriptionContentSingleAndDetail.visibility = View.VISIBLE
                        binding.additionalSingleAndDetail.visibility = View.GONE
                    }

                    BottomBarLeadingType.TRIPLE_LINE -> {
                        binding.titleContentSingleAndDetail.visibility = View.VISIBLE
                        binding.descriptionContentSingleAndDetail.visibility = View.VISIBLE
                        binding.additionalSingleAndDetail.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * This is the top-section counterpart of bottomBarBottomContent. For single and vertical, NONE
     * hides the top container, checkbox and text, while TEXT and CHECKBOX_TEXT toggle only the
     * checkbox and text.
     */
    private fun bottomBarTopContent() {
        when (bottomBarStyle) {
            BottomBarStyle.SINGLE, BottomBarStyle.VERTICAL -> {
                when (bottomBarTopContent) {
                    BottomBarTopContent.NONE -> {
                        binding.topDescription.visibility = View.GONE
                        binding.topCheckbox.visibility = View.GONE
                        binding.description.visibility = View.GONE
                    }

                    BottomBarTopContent.TEXT -> {
                        binding.topCheckbox.visibility = View.GONE
                        binding.description.visibility = View.VISIBLE
                    }

                    BottomBarTopContent.CHECKBOX_TEXT -> {
                        binding.topCheckbox.visibility = View.VISIBLE
                        binding.description.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            BottomBarStyle.HORIZONTAL -> {
                when (bottomBarTopContent) {
                    BottomBarTopContent.NONE -> {
                        binding.topDescriptionHorizontal.visibility = View.GONE
                        binding.topDescriptionHorizontal.visibility = View.GONE
                        binding.descriptionHorizontal.visibility = View.GONE
                    }

                    BottomBarTopContent.TEXT -> {
                        binding.topCheckboxHorizontal.visibility = View.GONE
                        binding.descriptionHorizontal.visibility = View.VISIBLE
                    }

                    BottomBarTopContent.CHECKBOX_TEXT -> {
                        binding.topCheckboxHorizontal.visibility = View.VISIBLE
                        binding.descriptionHorizontal.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            BottomBarStyle.SINGLE_AND_DETAIL -> {
                when (bottomBarTopContent) {
                    BottomBarTopContent.NONE -> {
                        binding.topDescriptionSingleAndDetail.visibility = View.GONE
                        binding.topDescriptionSingleAndDetail.visibility = View.GONE
                        binding.descriptionSingleAndDetail.visibility = View.GONE
                    }

                    BottomBarTopContent.TEXT -> {
                        binding.topCheckboxSingleAndDetail.visibility = View.GONE
                        binding.descriptionSingleAndDetail.visibility = View.VISIBLE
                    }

                    BottomBarTopContent.CHECKBOX_TEXT -> {
                        binding.topCheckboxSingleAndDetail.visibility = View.VISIBLE
                        binding.descriptionSingleAndDetail.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    private fun helperCheckbox() {
        binding.topCheckbox.setCheckboxType(bottomBarTopCheckbox)
        binding.topCheckboxHorizontal.setCheckboxType(bottomBarTopCheckbox)
        binding.topCheckboxSingleAndDetail.setCheckboxType(bottomBarTopCheckbox)
    }

    /**
     * The visibility values come from properties of the BottomBarStyle entry itself, so the enum
     * decides which containers each style shows. The top text is rewritten from bottomBarTopText
     * on every style change, replacing any HTML or spans set earlier.
     */
    private fun initComponent() {
        // Set Bottom Bar Style
        binding.horizontal.visibility = bottomBarStyle.horizontalDoubleButtonVisibility
        binding.vertical.visibility = bottomBarStyle.verticalDoubleButtonVisibility
        binding.labelButtonVerticalBottom.visibility = bottomBarStyle.labelButtonVerticalBottom
        binding.singleAndDetail.visibility = bottomBarStyle.singleAndDetailVisibility
        binding.description.text = bottomBarTopText
        binding.descriptionHorizontal.text = bottomBarTopText
        binding.descriptionSingleAndDetail.text = bottomBarTopText
    }

    /**
     * Labels only the buttons the current style uses; the other layouts keep the labels the
     * setters wrote.
     */
    private fun setBottomBarLabels() {
        when (bottomBarStyle) {
            BottomBarStyle.SINGLE -> {
                binding.labelButtonVerticalTop.setButtonLabel(buttonPrimaryLabel)
            }

            BottomBarStyle.VERTICAL -> {
                binding.labelButtonVerticalTop.setButtonLabel(buttonPrimaryLabel)
                binding.labelButtonVerticalBottom.setButtonLabel(buttonSecondaryLabel)
            }

            BottomBarStyle.HORIZONTAL -> {
                binding.labelButtonHorizontalRight.setButtonLabel(buttonPrimaryLabel)
                binding.labelButtonHorizontalLeft.setButtonLabel(buttonSecondaryLabel)
            }

            BottomBarStyle.SINGLE_AND_DETAIL -> {
                binding.labelButtonSingleAndDetailRight.setButtonLabel(btnSingleAndDetailLabel)
            }

            else -> {}
        }
    }

    /**
     * A new id applies to the next Glide load started by the two update functions, not to an image
     * already shown.
     */
    private fun setIconVisibility(iconVisibility: Int?) {
        this.iconVisibility = iconVisibility
    }

    // Applies button type and style for the current bottom bar style
    private fun styleHelper() {
        when (bottomBarStyle) {
            BottomBarStyle.SINGLE -> {
                binding.labelButtonVerticalTop.setButtonType(buttonPrimaryType)
                binding.labelButtonVerticalTop.setButtonStyle(buttonPrimaryStyle)
            }

            BottomBarStyle.VERTICAL -> {
                binding.labelButtonVerticalTop.setButtonType(buttonPrimaryType)
                binding.labelButtonVerticalBottom.setButtonType(buttonSecondaryType)
                binding.labelButtonVerticalTop.setButtonStyle(buttonPrimaryStyle)
                binding.labelButtonVerticalBottom.setButtonStyle(buttonSecondaryStyle)
            }

            BottomBarStyle.HORIZONTAL -> {
                binding.labelButtonHorizontalRight.setButtonType(buttonPrimaryType)
                binding.labelButtonHorizontalLeft.setButtonType(buttonSecondaryType)
                binding.labelButtonHorizontalRight.setButtonStyle(buttonPrimaryStyle)
                binding.labelButtonHorizontalLeft.setButtonStyle(buttonSecondaryStyle)
            }

            BottomBarStyle.SINGLE_AND_DETAIL -> {
                binding.labelButtonSingleAndDetailRight.setButtonType(btnSingleAndDetailType)
                binding.labelButtonSingleAndDetailRight.setButtonStyle(btnSingleAndDetailStyle)
            }

            else -> {}
        }
    }

    /**
     * Runs only for a non-null URL. DiskCacheStrategy.DATA keeps the downloaded source data in
     * Glide's disk cache, so a repeated URL can load without refetching. The request is bound to
     * the view's context.
     */
    private fun updateBottomBarAdditionalIcon() {
        bottomBarLeadingAdditionalIconUrl?.let {
            Glide.with(context)
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(iconVisibility ?: R.drawable.icon_shimmer_background)
                .error(iconVisibility ?: R.drawable.ic_broken_link)
                .into(binding.additionalIconSingleAndDetail)
        }
    }

    /**
     * Loads only into bottomDescriptionIcon, the icon of the single and vertical layouts. The
     * horizontal and Single & Detail icons keep the drawable from bottomBarBottomIcon.
     */
    private fun updateBottomBarBottomIcon() {
        bottomBarBottomIconUrl?.let {
            Glide.with(context)
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(iconVisibility ?: R.drawable.icon_shimmer_background)
                .error(iconVisibility ?: R.drawable.ic_broken_link)
                .into(binding.bottomDescriptionIcon)
        }
    }

    /**
     * Forwards the URL to the primary button of both the vertical and horizontal layouts,
     * mirroring the drawable setters.
     */
    private fun updatePrimaryBtnLeftIconUrl() {
        binding.labelButtonVerticalTop.setBtnLeftIconUrl(btnPrimaryLeftIconUrl)
        binding.labelButtonHorizontalRight.setBtnLeftIconUrl(btnPrimaryLeftIconUrl)
    }

    private fun updatePrimaryBtnRightIconUrl() {
        binding.labelButtonVerticalTop.setBtnRightIconUrl(btnPrimaryRightIconUrl)
        binding.labelButtonHorizontalRight.setBtnRightIconUrl(btnPrimaryRightIconUrl)
    }

    /**
     * Forwards the URL to both secondary buttons, as the secondary drawable setters do.
     */
    private fun updateSecondaryBtnLeftIconUrl() {
        binding.labelButtonVerticalBottom.setBtnLeftIconUrl(btnSecondaryLeftIconUrl)
        binding.labelButtonHorizontalLeft.setBtnLeftIconUrl(btnSecondaryLeftIconUrl)
    }

    private fun updateSecondaryBtnRightIconUrl() {
        binding.labelButtonVerticalBottom.setBtnRightIconUrl(btnSecondaryRightIconUrl)
        binding.labelButtonHorizontalLeft.setBtnRightIconUrl(btnSecondaryRightIconUrl)
    }

    /**
     * The Single & Detail layout has one button, so only that view receives the URL.
     */
    private fun updateSingleAndDetailBtnLeftIconUrl() {
        binding.labelButtonSingleAndDetailRight.setBtnLeftIconUrl(btnSingleAndDetailLeftIconUrl)
    }

    private fun updateSingleAndDetailBtnRightIconUrl() {
        binding.labelButtonSingleAndDetailRight.setBtnRightIconUrl(btnSingleAndDetailRightIconUrl)
    }


    // Click Listener
    fun onClickBtnSingleAndDetail(action: () -> Unit) {
        // Registers the action on the Single & Detail button. The primary and secondary handlers
        // below do not reach this button.
        binding.labelButtonSingleAndDetailRight.setOnClick(action)
    }

    // Applied to the primary button of the horizontal and vertical styles
    fun onClickButtonPrimary(action: () -> Unit) {
        // One action serves both layouts' primary buttons, so it keeps working after a style
        // change.
        binding.labelButtonHorizontalRight.setOnClick(action)
        binding.labelButtonVerticalTop.setOnClick(action)
    }

    // Applied to the secondary button of the horizontal and vertical styles
    fun onClickButtonSecondary(action: () -> Unit) {
        // Likewise, both secondary buttons receive the same action.
        binding.labelButtonHorizontalLeft.setOnClick(action)
        binding.labelButtonVerticalBottom.setOnClick(action)
    }

    // SetText HTML
    fun setBottomDescriptionHTML(text: String) {
        // setHTMLText formats the text once per view. bottomBarBottomText is not updated, so a
        // later assignment to that property replaces this formatted text.
        binding.bottomDescription.text = setHTMLText(text)
        binding.bottomDescriptionHorizontal.text = setHTMLText(text)
        binding.bottomDescriptionSingleAndDetail.text = setHTMLText(text)
    }

    /**
     * Span counterpart of setBottomDescriptionHTML, applied to all three layouts with the same
     * overwrite rule.
     */
    fun setBottomDescriptionSpannable(spans: List<TextSpan>) {
        binding.bottomDescription.setSpannableText(spans)
        binding.bottomDescriptionHorizontal.setSpannableText(spans)
        binding.bottomDescriptionSingleAndDetail.setSpannableText(spans)
    }

    fun setLeadingAdditionalHTML(text: String) {
        // Writes only the additional text view. A later bottomBarLeadingAdditionalText assignment
        // replaces it.
        binding.additionalTextSingleAndDetail.text = setHTMLText(text)
    }

    fun setLeadingAdditionalSpannable(spans: List<TextSpan>) {
        binding.additionalTextSingleAndDetail.setSpannableText(spans)
    }

    fun setLeadingDescriptionHTML(text: String) {
        // Both description views get the text, so it is correct whichever position is visible.
        binding.descriptionAboveContentSingleAndDetail.text = setHTMLText(text)
        binding.descriptionContentSingleAndDetail.text = setHTMLText(text)
    }

    fun setLeadingDescriptionSpannable(spans: List<TextSpan>) {
        binding.descriptionAboveContentSingleAndDetail.setSpannableText(spans)
        // The spans go to both description views, as in setLeadingDescriptionHTML.
        binding.descriptionContentSingleAndDetail.setSpannableText(spans)
    }

    fun setLeadingTitleHTML(text: String) {
        binding.titleContentSingleAndDetail.text = setHTMLText(text)
    }

    fun setLeadingTitleSpannable(spans: List<TextSpan>) {
        // The spans are not stored in bottomBarLeadingTitle, so assigning that property later
        // replaces them.
        binding.titleContentSingleAndDetail.setSpannableText(spans)
    }

    fun setOnTopCheckboxClickListener(listener: () -> Unit) {
        // The checkbox's second callback argument is stored in value before the caller's listener
        // runs, so the listener can read it. The first argument is not used.
        binding.topCheckbox.setOnCheckedChangeListener { p0, p1 ->
            value = p1
            listener()
        }
    }

    fun setOnTopCheckboxHorizontalClickListener(listener: () -> Unit) {
        // Same as setOnTopCheckboxClickListener, but for the horizontal layout's checkbox, writing
        // the same value field.
        binding.topCheckboxHorizontal.setOnCheckedChangeListener { p0, p1 ->
            value = p1
            listener()
        }
    }

    fun setOnTopCheckboxSingleAndDetailClickListener(listener: () -> Unit) {
        // Single & Detail variant. All three registration functions share value, so it reflects
        // whichever checkbox changed most recently.
        binding.topCheckboxSingleAndDetail.setOnCheckedChangeListener { p0, p1 ->
            value = p1
            listener()
        }
    }

    // Set State of ApBottomBar
    fun setState(isEnable: Boolean) {
        // isEnable is inverted for setButtonDisabled, and only the current style's buttons change.
        // For example, setState(false) in HORIZONTAL disables both horizontal buttons but not the
        // vertical ones, and buttonPrimaryDisable and the other flags keep their old values.
        when (bottomBarStyle) {
            BottomBarStyle.SINGLE -> {
                binding.labelButtonVerticalTop.setButtonDisabled(!isEnable)
            }

            BottomBarStyle.VERTICAL -> {
                binding.labelButtonVerticalTop.setButtonDisabled(!isEnable)
                binding.labelButtonVerticalBottom.setButtonDisabled(!isEnable)
            }

            BottomBarStyle.HORIZONTAL -> {
                binding.labelButtonHorizontalRight.setButtonDisabled(!isEnable)
                binding.labelButtonHorizontalLeft.setButtonDisabled(!isEnable)
            }

            BottomBarStyle.SINGLE_AND_DETAIL -> {
                binding.labelButtonSingleAndDetailRight.setButtonDisabled(!isEnable)
            }

            else -> {}
        }
    }

    fun setTopDescriptionHTML(text: String) {
        // Writes all three layouts. Assigning bottomBarStyle or bottomBarTopText afterwards
        // replaces this text, through initComponent or the setter.
        binding.description.text = setHTMLText(text)
        binding.descriptionHorizontal.text = setHTMLText(text)
        binding.descriptionSingleAndDetail.text = setHTMLText(text)
    }

    fun setTopDescriptionSpannable(spans: List<TextSpan>) {
        // Span counterpart of setTopDescriptionHTML, with the same overwrite rules.
        binding.description.setSpannableText(spans)
        binding.descriptionHorizontal.setSpannableText(spans)
        binding.descriptionSingleAndDetail.setSpannableText(spans)
    }
}
