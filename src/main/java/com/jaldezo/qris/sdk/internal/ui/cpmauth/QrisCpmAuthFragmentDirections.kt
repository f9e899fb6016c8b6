/*
 * Builds the navigation action from the CPM auth screen to the CPM screen, carrying the QR content
 * and its id in a Bundle under the keys "qrContent" and "id".
 */
package com.jaldezo.qris.sdk.internal.ui.cpmauth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldezo.qris.sdk.R

class QrisCpmAuthFragmentDirections private constructor() {
  data class NavigateCpmAuthFragmentToCpmFragment(
    public val qrContent: String? = null,
    public val id: Long = 0,
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateCpmAuthFragmentToCpmFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, so the defaults (null content, id 0) are still
        // written when the caller passes nothing.
        val result = Bundle()
        result.putString("qrContent", this.qrContent)
        result.putLong("id", this.id)
        return result
      }
  }

  public companion object {
    public fun navigateCpmAuthFragmentToCpmFragment(qrContent: String? = null, id: Long = 0):
        NavDirections = NavigateCpmAuthFragmentToCpmFragment(qrContent, id)
  }
}
