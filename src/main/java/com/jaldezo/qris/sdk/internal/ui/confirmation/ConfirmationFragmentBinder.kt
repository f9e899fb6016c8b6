/*
 * Exposes ConfirmationFragmentBinding.bind as a (View) -> binding function object for callers that
 * expect a factory.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import android.view.View
import com.jaldezo.qris.sdk.databinding.ConfirmationFragmentBinding

internal object ConfirmationFragmentBinder : (View) -> ConfirmationFragmentBinding {
    override fun invoke(view: View) = ConfirmationFragmentBinding.bind(view)
}
