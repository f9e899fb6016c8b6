/*
 * Shows a single-character initial in a small inflated layout.
 */
package com.jaldezo.qris.sdk.internal.shared.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.jaldezo.qris.sdk.databinding.QrisComponentLogoQrBinding

class JaldezoSdkCompLogoQr(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs){

    private var binding: QrisComponentLogoQrBinding
    var initial: String
        get() {
            return binding.tvInitial.text.toString()
        }
        /**
         * Keeps only the first character of the given text, so the getter returns that one
         * character; an empty string throws StringIndexOutOfBoundsException.
         */
        set (title){
            binding.tvInitial.text = title.get(0).toString()
        }

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = QrisComponentLogoQrBinding.inflate(layoutInflater)
        addView(binding.root)
    }

}
