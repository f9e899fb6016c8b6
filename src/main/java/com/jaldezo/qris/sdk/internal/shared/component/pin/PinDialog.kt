/*
 * Wraps a full-screen, non-cancelable Dialog around an inflated PIN layout and sends its events to
 * the callbacks that show stores. All listeners are wired once in init, so the same instance can
 * be shown again and again.
 */
package com.jaldezo.qris.sdk.internal.shared.component.pin

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaldezo.qris.sdk.databinding.ComponentPinDialogBinding

/**
 * Full-screen PIN entry: the PIN keyboard fills the six ApInputPin fields, and a complete PIN is
 * handed to the primaryClick of the latest show(). Back (toolbar or system) calls dismissClick.
 * While showProgressLoading is in effect, key presses are ignored until resetPin.
 */
class PinDialog(context: Context) {

    private val binding = ComponentPinDialogBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
    /**
     * Both callbacks stay null until the first show, so a completed PIN or a back press before
     * then does nothing.
     */
    private var primaryClick: ((String) -> Unit)? = null
    private var dismissClick: (() -> Unit)? = null
    private var isLoading = false

    init {
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setCancelable(false)
        // Back is handled on ACTION_UP only, so one press calls dismissClick once;
        // setCancelable(false) keeps the dialog from closing on its own.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.action == android.view.KeyEvent.ACTION_UP) {
                dismissClick?.invoke()
                true
            } else {
                false
            }
        }
        binding.pinInput.disableLegacyKeyboard()
        binding.pinInput.setErrorMessageVisibility(false)
        binding.keyboard.onKeyPressed { key ->
            if (!isLoading) binding.pinInput.setInputPINData(key)
        }
        binding.pinInput.setPINFilledListener { pin -> primaryClick?.invoke(pin) }
        binding.toolbar.onBackButtonClick { dismissClick?.invoke() }
    }

    fun show(primaryClick: (String) -> Unit, dismissClick: () -> Unit) {
        this.primaryClick = primaryClick
        this.dismissClick = dismissClick
        // Calling show again while the dialog is visible only swaps the callbacks.
        if (!dialog.isShowing) dialog.show()
    }

    fun hide() {
        dialog.dismiss()
    }

    fun resetPin() {
        isLoading = false
        binding.pinInput.resetInputPIN()
    }

    fun showError(message: String) {
        binding.pinInput.setErrorMessage(message)
    }

    fun showProgressLoading() {
        isLoading = true
    }
}
