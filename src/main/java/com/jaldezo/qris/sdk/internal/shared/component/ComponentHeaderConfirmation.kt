/*
 * Inflates the header-confirmation layout into this FrameLayout and fills its labels from the
 * merchant and acquirer values passed to setContent. getContent reads back only the initial-letter
 * label.
 */
package com.jaldezo.qris.sdk.internal.shared.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaldezo.qris.sdk.databinding.ComponentHeaderConfirmationBinding

class ComponentHeaderConfirmation(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var binding: ComponentHeaderConfirmationBinding

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ComponentHeaderConfirmationBinding.inflate(inflater)
        addView(binding.root)
    }

    fun setContent(merchantName: String, merchantCity: String, postalCode: String, countryCode: String, acquirerName:String, mPan:String) {
        // first() throws NoSuchElementException when merchantName is empty. For example, "Kopi"
        // shows "K" here.
        binding.tvInitial.text = merchantName.first().toString()
        binding.lblMerchantName.text = merchantName
        binding.lblMerhantInformation.text = "$merchantCity, $postalCode, $countryCode"
        binding.lblAcquirerMpan.text = "$acquirerName - $mPan"
    }

    fun getContent(): String {
        return binding.tvInitial.text.toString()
    }
}
