/*
 * Exposes the only outgoing action from the transfer screen, to the amount screen; it carries no
 * arguments and cannot be instantiated.
 */
package com.jaldezo.qris.sdk.internal.ui.mpmtransfer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jaldezo.qris.sdk.R

class MpmTransferFragmentDirections private constructor() {
  companion object {
    fun actionMpmTransferFragmentToMpmTransferAmountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mpmTransferFragment_to_mpmTransferAmountFragment)
  }
}
