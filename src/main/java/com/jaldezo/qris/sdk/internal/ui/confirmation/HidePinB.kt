/*
 * Callback that hides the fragment's PIN dialog and does nothing else.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

internal class HidePinB(private val fragment: ConfirmationFragment) : () -> Unit {
    override fun invoke() {
        fragment.dialogPin.hide()
    }
}
