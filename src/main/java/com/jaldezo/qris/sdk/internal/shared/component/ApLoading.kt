package com.jaldezo.qris.sdk.internal.shared.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieDrawable
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisComponentLoadingBinding
import com.jaldezo.qris.sdk.internal.enums.LoadingStyle
import com.jaldezo.qris.sdk.internal.helpers.LoadingHelper

/**
 * A custom loading animation view that can be used to display a loading spinner to the user.
 *
 * This view uses a [LottieAnimationView] to load and display the animation with the given
 * [LoadingStyle].
 *
 */
class ApLoading @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    /**
     * Assigned in init before loadingStyle is read from XML, because the loadingStyle setter uses
     * the binding.
     */
    private lateinit var binding: QrisComponentLoadingBinding
    private val loadingHelper = LoadingHelper()

    /**
     * The current loading style.
     *
     * This property is used to determine which [LoadingStyle] to use when loading the animation.
     * Changing this property will update the loading animation resource and size accordingly.
     */
    var loadingStyle: LoadingStyle = LoadingStyle.JALDEZO // default style
        set(value) {
            field = value
            // Each style change reloads the animation, resizes it and starts it playing again.
            setLoadingAnimation() // update the loading animation style when the loading style is changed
        }

    init {
        // initialize attributes from XML
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout is already a child of this view and needs
        // no addView.
        binding = QrisComponentLoadingBinding.inflate(inflater, this, true)
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.ApLoading,
            0,
            0
        )

        // apply custom attributes
        loadingStyle = (typedArray.getInt(
            R.styleable.ApLoading_loadingStyle,
            LoadingStyle.JALDEZO.ordinal
        ).let { index ->
            when (index) {
                in LoadingStyle.values().indices -> LoadingStyle.values()[index]
                else -> LoadingStyle.JALDEZO
            }
        })

        // All attribute reads happen above, so the TypedArray can be returned to the pool here.
        typedArray.recycle()

        // set initial animation
        setLoadingAnimation()
    }

    /**
     * Sets the loading animation and size
     */
    private fun setLoadingAnimation() {
        // resolve animation resource and size for the current style
        loadingHelper.getStyle(
            context,
            loadingStyle
        )

        // set animation resource based on loading style
        binding.loadingAnimation.setAnimation(loadingHelper.getAnimationResource())

        // view wrapper width and height
        binding.loadingAnimation.layoutParams.apply {
            // The loading view is square; width and height both take the size the helper resolved
            // for the current style.
            width = loadingHelper.getLoadingSize()
            height = loadingHelper.getLoadingSize()
        }.also {
            // Assigning layoutParams back requests a new layout, so the new size takes effect.
            binding.loadingAnimation.layoutParams = it
        }

        // show the animation
        showLoadingAnimation()
    }

    /**
     * Hides the loading animation.
     */
    fun hideLoadingAnimation() {
        // Cancelling stops frame updates while the view is gone, and does more than hide the view.
        binding.loadingAnimation.cancelAnimation()
        binding.loadingAnimation.visibility = GONE
    }

    /**
     * Shows the loading animation.
     */
    fun showLoadingAnimation() {
        // show the animation
        binding.loadingAnimation.visibility = VISIBLE
        // The animation loops until hideLoadingAnimation cancels it.
        binding.loadingAnimation.repeatCount = LottieDrawable.INFINITE
        binding.loadingAnimation.playAnimation()
    }
}
