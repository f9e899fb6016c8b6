/*
 * Inflates a payment-method row and keeps a selected flag that is mirrored onto the radio button.
 * The warning and top-up methods toggle which of the info label, radio button and top-up button
 * are visible, so the final look depends on call order. For example, showWarning(String) hides the
 * radio button until hideWarning brings it back. Top-up clicks go to whatever callback
 * onTopUpPressedListener last stored.
 */
package com.jaldezo.qris.sdk.internal.shared.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaldezo.qris.sdk.databinding.PaymentMethodItemBinding
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris

class ComponentPaymentMethod(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Stays null until onTopUpPressedListener runs, so top-up clicks before that are dropped by
     * the safe call.
     */
    private var onTopUpPressed: (() -> Unit)? = null
    private var binding: PaymentMethodItemBinding
    private var isPaymentSelected = false

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PaymentMethodItemBinding.inflate(inflater)

        binding.btnTopUp.setOnClick {
            onTopUpPressed?.invoke()
        }

        addView(binding.root)
    }

    fun setContent(name: String, value:String, icon: Drawable) {
        binding.labeltitle.text = name
        binding.labelValue.text = value
        binding.logo.setImageDrawable(icon)
    }

    fun setValue(value: String) {
        binding.labelValue.text = value
    }

    fun setPaymentSelected(isSelected: Boolean) {
        isPaymentSelected = isSelected
        binding.radiobutton.isSelected = isSelected
    }

    fun isPaymentSelected(): Boolean {
        return isPaymentSelected
    }

    fun showWarning(warning: String) {
        binding.labelInfo.text = warning
        binding.btnTopUp.visibility = VISIBLE
        binding.radiobutton.visibility = GONE
        binding.labelInfo.visibility = VISIBLE
    }

    /**
     * Only reveals the label, keeping its previous text and leaving the radio button and top-up
     * button as they were.
     */
    fun showWarning() {
        binding.labelInfo.visibility = VISIBLE
    }

    fun hideWarning() {
        binding.labelInfo.visibility = GONE
        binding.radiobutton.visibility = VISIBLE
        // Hide button
        binding.btnTopUp.visibility = GONE
    }

    fun showTopUpButton() {
        // isCobrand is compared with true and false explicitly, so a null value matches neither
        // branch and the button keeps its current visibility.
        if (InternalJaldeZoQris.configuration.isCobrand == true) {
            binding.btnTopUp.visibility = GONE
        }else if (InternalJaldeZoQris.configuration.isCobrand == false){
            binding.btnTopUp.visibility = VISIBLE
        }

    }

    fun hideTopUpButton() {
        binding.btnTopUp.visibility = GONE
    }

    fun onTopUpPressedListener(callback: () -> Unit) {
        onTopUpPressed = callback
    }
}
