/*
 * Inflates a numeric keypad and routes every pad's click into one String callback. The host
 * therefore receives digits, the triple-zero pad and backspace through a single handler and must
 * tell them apart by the String received. The callback is read from a field at click time, so
 * onKeyPressed may be called after inflation, and a later call replaces the earlier handler.
 * isPadClickable locks or unlocks all pads together.
 */
package com.jaldezo.qris.sdk.internal.shared.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaldezo.qris.sdk.databinding.PaymentAmountKeyboardNumberViewBinding

class PaymentAmountKeyboardNumberView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    private var binding: PaymentAmountKeyboardNumberViewBinding
    /**
     * Stays null until onKeyPressed runs, so presses before that are dropped by the safe call.
     */
    private var callback: ((String) -> Unit)? = null

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PaymentAmountKeyboardNumberViewBinding.inflate(inflater)

        // Each pad forwards the String its onClick supplies unchanged; this view does no mapping
        // from pad to value itself.
        binding.pad0.onClick {
            callback?.invoke(it)
        }
        binding.pad1.onClick {
            callback?.invoke(it)
        }
        binding.pad2.onClick {
            callback?.invoke(it)
        }
        binding.pad3.onClick {
            callback?.invoke(it)
        }
        binding.pad4.onClick {
            callback?.invoke(it)
        }
        binding.pad5.onClick {
            callback?.invoke(it)
        }
        binding.pad6.onClick {
            callback?.invoke(it)
        }
        binding.pad7.onClick {
            callback?.invoke(it)
        }
        binding.pad8.onClick {
            callback?.invoke(it)
        }
        binding.pad9.onClick {
            callback?.invoke(it)
        }
        binding.pad0.onClick {
            callback?.invoke(it)
        }
        binding.pad000.onClick {
            callback?.invoke(it)
        }
        binding.padBackspace.onClick {
            callback?.invoke(it)
        }

        addView(binding.root)
    }

    fun onKeyPressed(callback: (String) -> Unit) {
        this.callback = callback
    }

    /**
     * Applies the same flag to every pad, backspace included, so input cannot be limited to some
     * keys from here.
     */
    fun isPadClickable(isClickable: Boolean) {
        binding.pad0.isClickable = isClickable
        binding.pad1.isClickable = isClickable
        binding.pad2.isClickable = isClickable
        binding.pad3.isClickable = isClickable
        binding.pad4.isClickable = isClickable
        binding.pad5.isClickable = isClickable
        binding.pad6.isClickable = isClickable
        binding.pad7.isClickable = isClickable
        binding.pad8.isClickable = isClickable
        binding.pad9.isClickable = isClickable
        binding.pad0.isClickable = isClickable
        binding.pad000.isClickable = isClickable
        binding.padBackspace.isClickable = isClickable
    }
}
