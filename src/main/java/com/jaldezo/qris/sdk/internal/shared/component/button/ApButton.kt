/*
 * Builds a custom button by inflating a view binding into a FrameLayout and pushing its state into
 * those views. XML attributes are read once in init and fed through the public setters. Each
 * setter stores a field and reruns one or more helper* methods. Each helper hands the current enum
 * state to a shared ButtonHelper, then copies the visibilities, paddings, colors, fonts and layout
 * params it computes back onto the views. Loading methods swap the label or icons for a progress
 * bar or shimmer layouts, and dismissLoading restores the computed state by rerunning helper().
 */
package com.jaldezo.qris.sdk.internal.shared.component.button

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat

import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisComponentButtonBinding
import com.jaldezo.qris.sdk.internal.enums.ButtonContent
import com.jaldezo.qris.sdk.internal.enums.ButtonSize
import com.jaldezo.qris.sdk.internal.enums.ButtonStyle
import com.jaldezo.qris.sdk.internal.enums.ButtonType
import com.jaldezo.qris.sdk.internal.enums.ButtonWidth
import com.jaldezo.qris.sdk.internal.helpers.ButtonHelper
import com.jaldezo.qris.sdk.internal.helpers.getPx
import com.bumptech.glide.Glide

import androidx.core.widget.TextViewCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Both constructor parameters are non-null, so the view can only be built with an AttributeSet, as
 * during XML inflation.
 */
class ApButton(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {
    private lateinit var btnContent: ButtonContent
    private var btnDisabled: Boolean = false
    private var btnLabel: String = "Button"
    /**
     * Non-null from the start because getBtnLeftIcon returns it as Drawable; init replaces it with
     * the attribute drawable or the same placeholder.
     */
    private var btnLeftIcon: Drawable =
        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_placeholder, null)!!
    private var btnLeftIconUrl: String? = null
    private var btnRightIcon: Drawable =
        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_placeholder, null)!!
    private var btnRightIconUrl: String? = null
    private lateinit var btnSize: ButtonSize
    private lateinit var btnStyle: ButtonStyle
    private lateinit var btnType: ButtonType
    private lateinit var btnWidth: ButtonWidth
    /**
     * Despite its name, this is used as a drawable resource id by the icon URL loaders, as
     * placeholder, error image or null-URL image. Nothing reads it during init, and setting it
     * later only matters on the next setBtnLeftIconUrl or setBtnRightIconUrl call.
     */
    private var iconVisibility: Int? = null
    private var onClick: Function0<Unit>? = null
    private var showShimmer: Boolean = false
    /**
     * Holds the values computed by the last setContent/setStyle/setSize/setDisable/setWidth call,
     * so each getter must be read right after its matching setter.
     */
    private val buttonHelper = ButtonHelper()

    private lateinit var binding: QrisComponentButtonBinding

    init {
        // Enum defaults must be assigned before the attribute reads below, because their ordinals
        // are the fallback values passed to getInt.
        btnContent = ButtonContent.TEXT
        btnStyle = ButtonStyle.FILLED
        btnType = ButtonType.PRIMARY
        btnSize = ButtonSize.MEDIUM
        btnWidth = ButtonWidth.WRAP_CONTENT

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The binding must exist before any setter runs, since every setter writes to binding
        // views.
        binding = QrisComponentButtonBinding.inflate(inflater)
        val attributes: TypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ApButton, 0, 0)
        setBtnLabel(attributes.getString(R.styleable.ApButton_btnLabel) ?: "button")
        setBtnLeftIcon(attributes.getDrawable(R.styleable.ApButton_btnLeftIcon) ?: ResourcesCompat.getDrawable(
            getResources(),
            R.drawable.ic_placeholder,
            null
        )!!)
        setBtnRightIcon(attributes.getDrawable(R.styleable.ApButton_btnRightIcon) ?: ResourcesCompat.getDrawable(
            getResources(),
            R.drawable.ic_placeholder,
            null
        )!!)

        // Enum attributes fall back to the current default when the stored ordinal is out of range
        setBtnContent(ButtonContent.values().let { items ->
            val value = attributes.getInt(R.styleable.ApButton_btnContent, btnContent.ordinal)
            if (value >= 0 && value < items.size) items[value] else btnContent
        })
        setBtnStyle(ButtonStyle.values().let { items ->
            val value = attributes.getInt(R.styleable.ApButton_btnStyle, btnStyle.ordinal)
            if (value >= 0 && value < items.size) items[value] else btnStyle
        })
        setBtnType(ButtonType.values().let { items ->
            val value = attributes.getInt(R.styleable.ApButton_btnType, btnType.ordinal)
            if (value >= 0 && value < items.size) items[value] else btnType
        })
        setBtnSize(ButtonSize.values().let { items ->
            val value = attributes.getInt(R.styleable.ApButton_btnSize, btnSize.ordinal)
            if (value >= 0 && value < items.size) items[value] else btnSize
        })
        // Read after style and type, because helperDisabled passes the current btnStyle and
        // btnType to the helper.
        setBtnDisabled(attributes.getBoolean(R.styleable.ApButton_btnDisabled, false))
        setBtnWidth(ButtonWidth.values().let { items ->
            val value = attributes.getInt(R.styleable.ApButton_btnWidth, btnWidth.ordinal)
            if (value >= 0 && value < items.size) items[value] else btnWidth
        })
        // With no URL attribute these calls take the null branch and set the icon to
        // iconVisibility or ic_placeholder, replacing the drawables applied above.
        setBtnLeftIconUrl(attributes.getString(R.styleable.ApButton_btnLeftIconUrl))
        setBtnRightIconUrl(attributes.getString(R.styleable.ApButton_btnRightIconUrl))
        // The TypedArray must be recycled only after the last attribute read.
        attributes.recycle()
        // Reruns every helper in a fixed order so the final state does not depend on the order of
        // the setter calls above. helperDisabled runs after helperStyle, so its content colors are
        // the ones left on the views.
        helper()

        binding.linearLayoutBtn.setOnClickListener {
            // When onClick is null the click listener does nothing.
            onClick?.invoke()
        }

        // Reapplies the label and both drawables after the URL setters may have replaced the icons
        // with resources. When a URL is set, Glide later overwrites these once its load completes.
        binding.labelBtn.text = btnLabel
        binding.leftIcon.setImageDrawable(btnLeftIcon)
        binding.rightIcon.setImageDrawable(btnRightIcon)

        this.addView(binding.root)
    }

    /**
     * Rebuilds the whole visual state from the current fields. dismissLoading relies on this to
     * undo showLoading and isLoading changes.
     */
    private fun helper() {
        helperContent()
        helperStyle()
        helperSize()
        helperDisabled()
        helperWidth()
    }

    private fun helperContent() {
        // The second argument is always true here.
        buttonHelper.setContent(btnContent, true)
        binding.leftIcon.visibility = buttonHelper.getModeLeftIconVisibility()
        binding.rightIcon.visibility = buttonHelper.getModeRightIconVisibility()
        binding.labelBtn.visibility = buttonHelper.getModeLabelVisibility()

        // Paddings from buttonHelper are passed through getPx before being applied. The right icon
        // gets no padding update here.
        binding.labelBtn.setPaddingRelative(
            getPx(buttonHelper.getLabelPaddingLeft()),
            getPx(buttonHelper.getLabelPaddingTop()),
            getPx(buttonHelper.getLabelPaddingRight()),
            getPx(buttonHelper.getLabelPaddingBottom())
        )
        binding.leftIcon.setPaddingRelative(
            getPx(buttonHelper.getLeftIconPaddingLeft()),
            getPx(buttonHelper.getLeftIconPaddingTop()),
            getPx(buttonHelper.getLeftIconPaddingRight()),
            getPx(buttonHelper.getLeftIconPaddingBottom())
        )
    }

    private fun helperDisabled() {
        // The disabled state depends on style and type, but setBtnStyle and setBtnType do not
        // rerun this, so disabled colors refresh only when this method runs again.
        buttonHelper.setDisable(btnDisabled, btnStyle, btnType, context)
        binding.linearLayoutBtn.isEnabled = buttonHelper.getBtnLayoutIsEnable()
        setContentColor()
    }

    private fun helperSize() {
        // Size padding and font also depend on style, yet setBtnStyle alone does not rerun this;
        // setButtonStyle does.
        buttonHelper.setSize(btnSize, btnStyle)
        binding.linearLayoutBtn.setPaddingRelative(
            getPx(buttonHelper.getBtnPaddingLeft()),
            getPx(buttonHelper.getBtnPaddingTop()),
            getPx(buttonHelper.getBtnPaddingRight()),
            getPx(buttonHelper.getBtnPaddingBottom())
        )
        TextViewCompat.setTextAppearance(binding.labelBtn, buttonHelper.getLabelButtonFont())
    }

    private fun helperStyle() {
        buttonHelper.setStyle(btnStyle, context, btnType)
        // Overwrites any background set through setBackgroundButton.
        binding.linearLayoutBtn.setBackgroundResource(buttonHelper.getBtnLayoutColor())
        binding.progressBarBtn.setBackgroundResource(buttonHelper.getProgressBarBtnColor())
        setContentColor()
    }

    private fun helperWidth() {
        buttonHelper.setWidth(btnWidth, btnContent, btnStyle)
        // Replaces the layout params entirely, which also discards the fixed pixel width that
        // showLoading writes.
        binding.linearLayoutBtn.layoutParams =
            LinearLayout.LayoutParams(buttonHelper.getBtnLayoutWidth(), buttonHelper.getBtnLayoutHeight())
        binding.linearLayoutBtn.gravity = buttonHelper.getBtnLayoutGravity()

        binding.rightLinearLayout.layoutParams =
            LinearLayout.LayoutParams(buttonHelper.getBtnLayoutRightWidth(), buttonHelper.getBtnLayoutRightHeight())

        binding.linearLayoutFitDevice.setPaddingRelative(
            getPx(buttonHelper.getBtnFitPaddingLeft()),
            getPx(buttonHelper.getBtnFitPaddingTop()),
            getPx(buttonHelper.getBtnFitPaddingRight()),
            getPx(buttonHelper.getBtnFitPaddingBottom())
        )
    }

    /**
     * Reads whichever colors buttonHelper computed last, so setButtonContentColor and setTextColor
     * overrides last only until helperStyle or helperDisabled runs.
     */
    private fun setContentColor() {
        binding.labelBtn.setTextColor(buttonHelper.getLabelButtonTextColor())
        binding.leftIcon.setColorFilter(buttonHelper.getLeftColor())
        binding.rightIcon.setColorFilter(buttonHelper.getRightColor())
    }

    private fun updateBtnLeftIconUrl() = btnLeftIconUrl?.let {
        // DATA caches the fetched source data on disk. While loading, the placeholder is the
        // iconVisibility resource, or shimmer_background when that is null; failures show
        // iconVisibility or ic_placeholder.
        Glide.with(context).load(it).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(iconVisibility ?: R.drawable.shimmer_background)
            .error(iconVisibility ?: R.drawable.ic_placeholder).into(binding.leftIcon)
    } ?: binding.leftIcon.setImageResource(iconVisibility ?: R.drawable.ic_placeholder)

    private fun updateBtnRightIconUrl() = btnRightIconUrl?.let {
        Glide.with(context).load(it).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(iconVisibility ?: R.drawable.shimmer_background)
            .error(iconVisibility ?: R.drawable.ic_placeholder).into(binding.rightIcon)
    } ?: binding.rightIcon.setImageResource(iconVisibility ?: R.drawable.ic_placeholder)

    /**
     * Runs the action synchronously, after the views are restored and the progress bar is hidden.
     */
    fun dismissLoading(action: Function0<Unit>) {
        helper()
        binding.progressBarBtn.visibility = GONE
        action.invoke()
    }

    fun getBtnContent(): ButtonContent = btnContent

    fun getBtnDisabled(): Boolean = btnDisabled

    fun getBtnLabel(): String = btnLabel

    fun getBtnLeftIcon(): Drawable = btnLeftIcon

    fun getBtnLeftIconUrl(): String? = btnLeftIconUrl

    fun getBtnRightIcon(): Drawable = btnRightIcon

    fun getBtnRightIconUrl(): String? = btnRightIconUrl

    fun getBtnSize(): ButtonSize = btnSize

    fun getBtnStyle(): ButtonStyle = btnStyle

    fun getBtnType(): ButtonType = btnType

    fun getBtnWidth(): ButtonWidth = btnWidth

    fun getIconVisibility(): Int? = iconVisibility

    fun getOnClick(): Function0<Unit>? = onClick

    fun getShowShimmer(): Boolean = showShimmer

    /**
     * Also stores the flag, unlike setShowShimmer. The right shimmer shows only for contents with
     * a trailing icon, e.g. TRAILING shows both shimmers, while LEADING shows only the left one.
     */
    fun isLoading(showShimmer: Boolean = true) {
        this.showShimmer = showShimmer
        if (showShimmer) {
            binding.shimmerLayoutLeft.visibility = View.VISIBLE
            binding.shimmerLayoutRight.visibility =
                if (btnContent == ButtonContent.TRAILING_AND_LEADING || btnContent == ButtonContent.TRAILING) View.VISIBLE else View.GONE
            binding.leftIcon.visibility = View.GONE
            binding.rightIcon.visibility = View.GONE
            binding.labelBtn.visibility = View.GONE
            binding.shimmerLayoutLeft.startShimmer()
            binding.shimmerLayoutRight.startShimmer()
        } else {
            binding.shimmerLayoutLeft.stopShimmer()
            binding.shimmerLayoutLeft.visibility = View.GONE
            binding.shimmerLayoutRight.stopShimmer()
            binding.shimmerLayoutRight.visibility = View.GONE
            // Restores visibilities directly from btnContent instead of through buttonHelper.
            when (btnContent) {
                ButtonContent.TRAILING_AND_LEADING -> {
                    binding.leftIcon.visibility = View.VISIBLE
                    binding.rightIcon.visibility = View.VISIBLE
                    binding.labelBtn.visibility = View.VISIBLE
                }

                ButtonContent.LEADING -> {
                    binding.leftIcon.visibility = View.VISIBLE
                    binding.rightIcon.visibility = View.GONE
                    binding.labelBtn.visibility = View.VISIBLE
                }

                ButtonContent.TRAILING -> {
                    binding.leftIcon.visibility = View.GONE
                    binding.rightIcon.visibility = View.VISIBLE
                    binding.labelBtn.visibility = View.VISIBLE
                }

                ButtonContent.ICON -> {
                    binding.leftIcon.visibility = View.VISIBLE
                    binding.rightIcon.visibility = View.GONE
                    binding.labelBtn.visibility = View.GONE
                }

                else -> {
                    binding.leftIcon.visibility = View.GONE
                    binding.rightIcon.visibility = View.GONE
                    binding.labelBtn.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Lasts until the next helperStyle call.
     */
    fun setBackgroundButton(resId: Int) {
        binding.linearLayoutBtn.setBackgroundResource(resId)
    }

    fun setBtnContent(value: ButtonContent) {
        btnContent = value
        helperContent()
        helperWidth()
    }

    fun setBtnDisabled(btnDisabled: Boolean) {
        this.btnDisabled = btnDisabled
        helperDisabled()
    }

    /**
     * Unlike setButtonLabel, this also updates btnLabel, so getBtnLabel matches the view.
     */
    fun setBtnLabel(value: String) {
        btnLabel = value
        binding.labelBtn.text = value
    }

    /**
     * setLeftDrawable changes only the view; this also keeps the field returned by getBtnLeftIcon.
     */
    fun setBtnLeftIcon(btnLeftIcon: Drawable) {
        this.btnLeftIcon = btnLeftIcon
        binding.leftIcon.setImageDrawable(btnLeftIcon)
    }

    /**
     * With a null URL the current left icon is replaced by iconVisibility or ic_placeholder.
     */
    fun setBtnLeftIconUrl(btnLeftIconUrl: String?) {
        this.btnLeftIconUrl = btnLeftIconUrl
        updateBtnLeftIconUrl()
    }

    fun setBtnRightIcon(btnRightIcon: Drawable) {
        this.btnRightIcon = btnRightIcon
        binding.rightIcon.setImageDrawable(btnRightIcon)
    }

    fun setBtnRightIconUrl(btnRightIconUrl: String?) {
        this.btnRightIconUrl = btnRightIconUrl
        updateBtnRightIconUrl()
    }

    fun setBtnSize(value: ButtonSize) {
        btnSize = value
        helperSize()
    }

    /**
     * Only helperStyle reruns. Size and width keep values computed for the previous style.
     */
    fun setBtnStyle(value: ButtonStyle) {
        btnStyle = value
        helperStyle()
    }

    fun setBtnType(value: ButtonType) {
        btnType = value
        helperStyle()
    }

    fun setBtnWidth(value: ButtonWidth) {
        btnWidth = value
        helperWidth()
    }

    /**
     * setBtnContent already runs helperContent and helperWidth, so each runs twice here.
     */
    fun setButtonContent(content: ButtonContent) {
        setBtnContent(content)
        helperContent()
        helperWidth()
    }

    /**
     * Applies one color to the label and tints both icons. This is overridden the next time
     * setContentColor runs.
     */
    fun setButtonContentColor(color: Int) {
        binding.labelBtn.setTextColor(color)
        binding.leftIcon.setColorFilter(color)
        binding.rightIcon.setColorFilter(color)
    }

    /**
     * setBtnDisabled already calls helperDisabled, so it runs twice.
     */
    fun setButtonDisabled(disabled: Boolean) {
        setBtnDisabled(disabled)
        helperDisabled()
    }

    /**
     * Changes only the view. btnLabel and getBtnLabel keep the old value.
     */
    fun setButtonLabel(text: String) {
        binding.labelBtn.text = text
    }

    /**
     * Unlike setBtnStyle, also recomputes size padding and font for the new style.
     */
    fun setButtonStyle(style: ButtonStyle) {
        setBtnStyle(style)
        helperStyle()
        helperSize()
    }

    fun setButtonType(type: ButtonType) {
        setBtnType(type)
        helperStyle()
    }

    /**
     * Does not reload the icons; it takes effect on the next URL setter call.
     */
    fun setIconVisibility(iconVisibility: Int?) {
        this.iconVisibility = iconVisibility
    }

    fun setLeftDrawable(drawable: Drawable) {
        binding.leftIcon.setImageDrawable(drawable)
    }

    fun setOnClick(onClick: Function0<Unit>?) {
        this.onClick = onClick
    }

    fun setRightDrawable(drawable: Drawable) {
        binding.rightIcon.setImageDrawable(drawable)
    }

    /**
     * Stores the flag only; no shimmer view changes until isLoading is called.
     */
    fun setShowShimmer(showShimmer: Boolean) {
        this.showShimmer = showShimmer
    }

    fun setTextColor(color: Int) {
        binding.labelBtn.setTextColor(color)
    }

    fun showLoading() {
        // Captures the current measured width before the label is hidden, so the button keeps its
        // width while the progress bar shows. Before the first layout pass the width is 0.
        val widthSize = binding.linearLayoutBtn.width
        binding.labelBtn.visibility = GONE
        binding.progressBarBtn.visibility = VISIBLE
        binding.linearLayoutBtn.gravity = Gravity.CENTER
        // Writes into the existing layout params in place. helperWidth, reached through
        // dismissLoading, replaces them with the computed width again.
        binding.linearLayoutBtn.layoutParams.width = widthSize
    }
}
