/*
 * Callback that pops the current destination off the fragment's navigation back stack.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import androidx.navigation.fragment.findNavController

internal class NavigateUpA(private val fragment: ConfirmationFragment) : () -> Unit {
    override fun invoke() {
        // The Boolean result, which is false when nothing could be popped, is ignored.
        fragment.findNavController().popBackStack()
    }
}
