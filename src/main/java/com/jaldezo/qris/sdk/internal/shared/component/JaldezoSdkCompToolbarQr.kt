/*
 * Draws a toolbar whose title, colors, icon and background come from XML attributes with
 * fallbacks. Callers can change the title and icon, attach back and share actions, and switch to a
 * cobrand or detail-transaction look. The cobrand switch reads the SDK configuration at call time
 * and overwrites the attribute colors and title.
 */
package com.jaldezo.qris.sdk.internal.shared.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisComponentToolbarQrBinding
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris

import androidx.core.content.ContextCompat

class JaldezoSdkCompToolbarQr(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs){

    lateinit var binding: QrisComponentToolbarQrBinding

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.JaldezoSdkCompToolbarQr, 0, 0
        )
        // Missing attributes fall back to an empty title, a black title and icon, a white
        // background and the back arrow icon.
        var title = typedArray.getString(R.styleable.JaldezoSdkCompToolbarQr_title)?: ""
        val titleColor = typedArray.getColor(R.styleable.JaldezoSdkCompToolbarQr_titleColor,Color.BLACK)
        val iconColor = typedArray.getColor(R.styleable.JaldezoSdkCompToolbarQr_iconColor,Color.BLACK)
        val bgColor = typedArray.getColor(R.styleable.JaldezoSdkCompToolbarQr_bgColor,Color.WHITE)
        val resource = typedArray.getResourceId(R.styleable.JaldezoSdkCompToolbarQr_icon,R.drawable.jaldezo_sdk_ic_arrow_back)
        typedArray.recycle()
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = QrisComponentToolbarQrBinding.inflate(layoutInflater)
        // An empty or missing title shows "Title".
        binding.labelToolbarTitle.text = title.ifEmpty { "Title" }
        binding.labelToolbarTitle.setTextColor(titleColor)
        // The color filter stays on the view, so icons later set through setIcon get the same
        // tint.
        binding.btnBack.setColorFilter(iconColor)
        binding.btnBack.setImageResource(resource)
        binding.toolbarBackground.setBackgroundColor(bgColor)
        addView(binding.root)
    }

    var title: String
        get(){
            return binding.labelToolbarTitle.text.toString()
        }
        set (title) {
            binding.labelToolbarTitle.text = title
        }

    fun onBackButtonClick(callback :Function0<Unit>){
        binding.btnBack.setOnClickListener {
            callback.invoke()
        }
    }

    fun onClickShareButton(callback :Function0<Unit>){
        // Only the listener is attached here; setToolbarForDetailTransaction makes the share
        // layout visible.
        binding.iconShareDetailTransactionLayout.setOnClickListener {
            callback.invoke()
        }
    }

    fun setIcon(icon : Int) {
        binding.btnBack.setImageResource(icon)
    }

    /**
     * Set toolbar background blue color for cobrand.
     * Show the JaldeZo logo and pattern.
     * Set toolbar text to "Secure payment with "
     */
    fun setToolbarForCobrand(){
        // Does nothing when the configuration is not cobrand, leaving the attribute styling in
        // place; nothing here reverses these changes once applied.
        if (InternalJaldeZoQris.configuration.isCobrand){
            binding.labelToolbarTitle.text = "Secure payment with "
            binding.labelToolbarTitle.setTextColor (ContextCompat.getColor(context, R.color.jaldezo_sdk_white))
            // SRC_IN replaces the icon's colors with white while keeping its shape.
            binding.btnBack.setColorFilter(
                ContextCompat.getColor(context, R.color.jaldezo_sdk_white),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            binding.toolbarBackground.setBackgroundColor(
                ContextCompat.getColor(context, R.color.jaldezo_sdk_blue)
            )
            binding.jaldezoLogo.visibility = View.VISIBLE
            binding.jaldezoPattern.visibility = View.VISIBLE
        }
    }

    /**
     * Show the share button for the detail transaction page.
     */
    fun setToolbarForDetailTransaction(){
        binding.iconShareDetailTransactionLayout.visibility = View.VISIBLE
    }

}
