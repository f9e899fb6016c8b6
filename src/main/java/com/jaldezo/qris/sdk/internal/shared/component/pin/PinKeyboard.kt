/*
 * Inflates a numeric keypad and turns each press into a string handed to the one registered
 * callback: the digit's string resource for the ten number buttons, and an empty string for both
 * delete views. Presses before onKeyPressed is called are dropped, and a later registration
 * replaces the earlier one. The empty string matches what ApInputPin.setInputPINData treats as
 * removing the last digit.
 */
package com.jaldezo.qris.sdk.internal.shared.component.pin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.ComponentPinKeyboardBinding

class PinKeyboard(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    /**
     * Null until onKeyPressed is called.
     */
    private var callback: ((key: String) -> Unit)? = null
    private val binding: ComponentPinKeyboardBinding

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ComponentPinKeyboardBinding.inflate(inflater)
        // The inflated root becomes this view's child before listeners are wired to its buttons.
        addView(binding.root)
        initClickListeners()
    }

    private fun initClickListeners() {
        // Each digit comes from a string resource, so the value sent is whatever that resource
        // holds.
        binding.btnOne.setOnClickListener {
            triggerCallback(resources.getString(R.string.number_1))
        }
        binding.btnTwo.setOnClickListener {
            triggerCallback(resources.getString(R.string.number_2))
        }
        binding.btnThree.setOnClickListener {
            triggerCallback(resources.getString(R.string.number_3))
        }
        binding.btnFour.setOnClickListener {
            triggerCallback(resources.getString(R.string.number_4))
        }
        binding.btnFive.setOnClickListener {
            triggerCallback(resources.getString(R.string.number_5))
        }
        binding.btnSix.setOnClickListener {
            triggerCallback(resources.getString(R.string.number_6))
        }
        binding.btnSeven.setOnClickListener {
            triggerCallback(resources.getString(R.string.number_7))
        }
        binding.btnEight.setOnClickListener {
            triggerCallback(resources.getString(R.string.number_8))
        }
        binding.btnNine.setOnClickListener {
            triggerCallback(resources.getString(R.string.number_9))
        }
        binding.btnZero.setOnClickListener {
            triggerCallback(resources.getString(R.string.number_0))
        }
        // Both btnDelete and clDelete report delete, so a tap on either yields the same empty
        // string.
        binding.btnDelete.setOnClickListener {
            triggerCallback("")
        }
        binding.clDelete.setOnClickListener {
            triggerCallback("")
        }
    }

    private fun triggerCallback(key: String) {
        // Safe call: with no callback registered the press is ignored.
        callback?.invoke(key)
    }

    /**
     * @param callback value will be empty or number(0-9) of each button which are pressed <br/>
     * Example: <br/>
     * 1 -> 1 <br/>
     * 6 -> 6 <br/>
     * delete -> empty <br>
     */
    fun onKeyPressed(callback: (value: String) -> Unit) {
        this.callback = callback
    }
}
