/*
 * Shows a titled row of six single-digit fields with an error line beneath, and reports the joined
 * PIN once every field holds a digit. Digits arrive either by typing into the fields, where a text
 * watcher and a key listener move focus forward on entry and backward on delete, or through
 * setInputPINData, which edits pinValue one key at a time and rewrites all six fields from it.
 * currentFocusIndex records the field to refocus after each edit, and pinFilledExecuted lets the
 * filled listener fire at most once until resetInputPIN clears it. Showing an error tints every
 * field red, while entering a digit hides the error and tints that field blue.
 */
package com.jaldezo.qris.sdk.internal.shared.component.pin

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat.getColor
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.ComponentInputPinBinding

class ApInputPin(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    /**
     * Assigned first in init, before the title and error setters run, because those setters write
     * straight into its views.
     */
    private val binding: ComponentInputPinBinding

    var inputPINTitle: String = "Masukkan PIN"
        set(value) {
            field = value
            binding.pinTitle.text = value
        }
    private var inputPINErrorMessage: String = "Error message is here"
        set(value) {
            field = value
            binding.errorMessage.text = value
        }

    /**
     * Within this class only setInputPINData and resetInputPIN change it; typing into the fields
     * leaves it untouched, while getInputPIN reads the fields themselves.
     */
    var pinValue: String = ""
    /**
     * Set by setPINFilledListener; receives the six fields' text joined in order.
     */
    private var pinFilled: ((String) -> Unit)? = null
    /**
     * Assigned in initComponent; holds the six fields left to right, and every index used below
     * relies on that order.
     */
    private lateinit var inputPINsList: List<EditText>
    /**
     * Field that should hold focus after an edit; it is assigned only in handleNonEmptyEditText,
     * to index+1.
     */
    private var currentFocusIndex: Int = 0
    /**
     * Guards pinFilled so it runs once per complete PIN; only resetInputPIN sets it back to false.
     */
    private var pinFilledExecuted : Boolean = false

    init {
        // Inflates without a parent; the root is attached by addView below.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ComponentInputPinBinding.inflate(inflater)

        val attributes =
            context.obtainStyledAttributes(
                attributeSet,
                R.styleable.ApInputPIN,
                0,
                0
            )

        inputPINTitle = attributes.getString(
            R.styleable.ApInputPIN_inputPINTitle
        ) ?: "Masukan PIN"

        inputPINErrorMessage = attributes.getString(
            R.styleable.ApInputPIN_inputPINErrorMessage
        ) ?: "Error message is here"

        // The typed array must be recycled once both strings are read.
        attributes.recycle()

        binding.pinTitle.text = inputPINTitle
        binding.errorMessage.text = inputPINErrorMessage
        addView(binding.root)
        // Runs last so the bound fields exist when their listeners are attached.
        initComponent()
    }

    /**
     *
     * Setup component antara
     *  - input
     *  - focus change
     *  - delete
     * */
    private fun initComponent()  {
        inputPINsList = listOf(
            binding.inputPin1, binding.inputPin2,
            binding.inputPin3, binding.inputPin4,
            binding.inputPin5, binding.inputPin6
        )
        // One tint instance, shared by all six text watchers, marks a filled field.
        val blueColor = ColorStateList.valueOf(getColor(context, R.color.blue_500))
        inputPINsList.forEachIndexed { index, editText ->
            editText.apply {
                // Numeric input type, which disableLegacyKeyboard may later replace.
                inputType = InputType.TYPE_CLASS_NUMBER
                // Only digits are accepted, and a field that already holds one character keeps it
                filters = arrayOf(
                    InputFilter { source, start, end, dest, _, _ ->
                        if (source.isNullOrEmpty().not() && (source[0].isDigit().not() || (dest.length == 1 && start == 0 && end == 1))) {
                            ""
                        } else {
                            // Returning null keeps the inserted text. Example: typing 5 into an
                            // empty field is accepted; typing 7 into a field holding 5 has
                            // dest.length 1, start 0, end 1, so it becomes an empty string.
                            null
                        }
                    }
                )
            }

            // Only gaining focus matters; handleFocusChange decides whether to drop it or fire the
            // filled listener.
            editText.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    handleFocusChange(index, inputPINsList)
                }
            }

            setupEditTextChangeListener(editText, inputPINsList, index, blueColor)
            setupDeleteKeyListener(editText, inputPINsList, index)
        }
    }

    private fun setupEditTextChangeListener(
        editText: EditText,
        pinsList: List<EditText>,
        index: Int,
        blueColor: ColorStateList?
    ) {
        // Only onTextChanged is used; it fires for typed text and also for the setText and clear
        // calls this class makes.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                handleEditTextChange(editText, s, pinsList, index, blueColor)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun handleEditTextChange(
        editText: EditText,
        s: CharSequence?,
        pinsList: List<EditText>,
        index: Int,
        blueColor: ColorStateList?
    ) {
        // Focus is dropped first and handed back at the end to the field at currentFocusIndex.
        editText.clearFocus()
        if (s.isNullOrEmpty().not()) {
            binding.errorMessage.visibility = GONE
            editText.backgroundTintList = blueColor
            handleNonEmptyEditText(editText, pinsList, index)

            // While any field is empty, focus returns to currentFocusIndex and nothing is
            // reported. Example: fields one to five hold 1 to 5 and 6 is typed into the sixth, so
            // none is empty and pinFilled receives 123456.
            if (pinFilledExecuted.not()) {
                if (pinsList.any { it.text.isEmpty() }) {
                    pinsList[currentFocusIndex].requestFocus()
                    return
                }else {
                    pinFilledExecuted = true
                    pinFilled?.invoke(pinsList.pinValueOf())
                }
            }
        } else {
            // An emptied field loses its tint; this branch also runs when a delete clears a field.
            editText.backgroundTintList = null
        }
        pinsList[currentFocusIndex].requestFocus()
    }

    private fun handleNonEmptyEditText(
        editText: EditText,
        pinsList: List<EditText>,
        index: Int
    ) {
        val currentIndex = pinsList.indexOf(editText)
        // Moves forward only when a next field exists and is empty. Example: the field at index 2
        // is filled and index 3 is empty, so currentFocusIndex becomes 3 and that field takes
        // focus; filling the sixth field moves nothing here.
        if (index < pinsList.size - 1 && pinsList[index + 1].text.isEmpty()) {
            if (pinsList[index].text.isNotEmpty()) {
                currentFocusIndex = index+1
            }
            pinsList[currentIndex + 1].apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
        }
    }

    private fun setupDeleteKeyListener(
        editText: EditText,
        pinsList: List<EditText>,
        index: Int
    ) {
        editText.setOnKeyListener { _, keyCode, event ->
            handleKeyForButtonDelete(keyCode, event, pinsList, index)
        }
    }

    private fun handleKeyForButtonDelete(
        keyCode: Int,
        event: KeyEvent?,
        pinsList: List<EditText>,
        index: Int
    ): Boolean {
        // Only the key-down of a delete press is handled and consumed; every other key event,
        // including the delete key-up, returns false and gets default handling.
        if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
            if (index > 0) {
                handleKeyButtonDeleteForIndexGreaterThanZero(pinsList, index)
            } else {
                // The first field has no previous field, so it just clears itself.
                pinsList[index].apply {
                    text?.clear()
                    requestFocus()
                }
            }
            return true
        }
        return false
    }

    private fun handleKeyButtonDeleteForIndexGreaterThanZero(
        pinsList: List<EditText>,
        index: Int
    ) {
        // Clears this field if it holds a digit, otherwise clears the previous one; if both are
        // empty nothing changes. Example: focus on an empty fourth field with 7 in the third
        // clears and focuses the third.
        if (pinsList[index].text.isNotEmpty()) {
            pinsList[index].apply {
                text?.clear()
                requestFocus()
            }
        } else if (pinsList[index - 1].text.isNotEmpty()) {
            pinsList[index - 1].apply {
                text?.clear()
                requestFocus()
            }
        }
    }

    private fun handleFocusChange(index: Int, inputPINsList: List<EditText>) {
        // Runs whenever a field gains focus. With any field empty, focus is dropped from the first
        // empty field and from this view; with all six filled, the listener fires unless it
        // already has.
        val isAnyEmpty = inputPINsList.any { it.text.isEmpty() }
        val isAllFilled = inputPINsList.all { it.text.isNotEmpty() }

        if (isAnyEmpty) {
            val firstEmptyIndex = inputPINsList.indexOfFirst { it.text.isEmpty() }
            if (firstEmptyIndex != -1) {
                inputPINsList[firstEmptyIndex].clearFocus()
            }
            this.clearFocus()
        } else if (isAllFilled) {

            if(pinFilledExecuted.not()) {
                pinFilledExecuted = true
                pinFilled?.invoke(inputPINsList.pinValueOf())
            }
        } else {
            val firstEmptyIndex = inputPINsList.indexOfFirst { it.text.isEmpty() }
            if (firstEmptyIndex != -1 && firstEmptyIndex != 5) {
                inputPINsList[firstEmptyIndex].clearFocus()
            }else {
                inputPINsList[inputPINsList.size - 1].clearFocus()
            }
        }
    }

    fun setInputPINData(pin: String) {
        // An empty pin removes the last digit, any other pin is appended while fewer than six
        // digits are held, and further input is ignored. Example: 12 with 3 gives 123, 12 with an
        // empty pin gives 1, and empty with empty stays empty.
        pinValue = when {
            pin.isEmpty() && pinValue.isNotEmpty() -> {
                pinValue.dropLast(1)
            }
            pinValue.length < 6 -> {
                pinValue + pin
            }
            else -> {
                pinValue
            }
        }
        // Rewrites every field from pinValue, giving positions below its length their digit and
        // clearing the rest; each write also runs the text watcher, so the filled listener can
        // fire from here.
        inputPINsList.forEachIndexed { index, editText ->
            if (index < pinValue.length) {
                editText.setText(pinValue[index].toString())
                handleNonEmptyEditText(editText, inputPINsList, index)

                if (index < inputPINsList.size - 1) {
                    inputPINsList[index + 1].requestFocus()
                }
            } else {
                editText.text?.clear()
            }
        }
    }

    /**
     * Reads the fields directly, so it reflects typed input as well as setInputPINData.
     */
    fun getInputPIN(): String {
        val stringBuilder = StringBuilder()
        inputPINsList.forEach {
            stringBuilder.append(it.text.toString())
        }
        return stringBuilder.toString()
    }

    fun resetInputPIN() {
        inputPINsList.forEach {
            it.text?.clear()
            it.backgroundTintList = null
        }
        pinValue = ""
        // Clearing the flag lets the filled listener fire again for the next complete PIN.
        pinFilledExecuted = false
        inputPINsList.firstOrNull()?.requestFocus()

    }

    /**
     * Replaces the number input type set in initComponent with TYPE_NULL on every field.
     */
    fun disableLegacyKeyboard() {
        inputPINsList.forEach {
            it.inputType = InputType.TYPE_NULL
        }
    }

    /**
     * Shows the error line, tints all fields red and updates its text through the
     * inputPINErrorMessage setter.
     */
    fun setErrorMessage(error : String) {
        binding.errorMessage.visibility = VISIBLE
        setErrorState(true)
        inputPINErrorMessage = error
        invalidate()
    }

    /**
     * Hiding the error tints every field blue rather than clearing the tint as resetInputPIN does.
     */
    fun setErrorMessageVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.errorMessage.visibility = VISIBLE
            setErrorState(true)
        } else {
            binding.errorMessage.visibility = GONE
            setErrorState(false)
        }
        invalidate()
    }

    private fun setErrorState(isError: Boolean) {
        val redColor = ColorStateList.valueOf(getColor(context, R.color.red_500))
        val blueColor = ColorStateList.valueOf(getColor(context, R.color.blue_500))
        val tintList = if (isError) redColor else blueColor
        inputPINsList.forEach { it.backgroundTintList = tintList }
    }

    /**
     * Replaces any earlier listener.
     */
    fun setPINFilledListener(listener: (String) -> Unit){
        pinFilled = listener
    }

    private fun List<EditText>.pinValueOf(): String {
        return this.joinToString(separator = "") { it.text.toString() }
    }
}
