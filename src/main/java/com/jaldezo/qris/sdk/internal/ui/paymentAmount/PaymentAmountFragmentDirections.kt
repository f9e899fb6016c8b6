/*
 * Describes the navigation step from the payment-amount screen to the confirmation screen,
 * carrying a confirmation argument object and an optional top-up state. The companion factory
 * wraps both values in the data class, and the arguments getter later packs them into a Bundle,
 * storing each as Parcelable or Serializable according to its class.
 */
package com.jaldezo.qris.sdk.internal.ui.paymentAmount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata.ConfirmationNavArgs
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.InstantTopUpState
import java.io.Serializable

internal class PaymentAmountFragmentDirections private constructor() {
  data class ActionPaymentAmountFragmentToConfirmationFragment(
    public val confirmationNavArgs: ConfirmationNavArgs,
    public val instantTopUpState: InstantTopUpState?,
  ) : NavDirections {
    /**
     * Resource id of the navigation-graph action that this direction triggers.
     */
    public override val actionId: Int =
        com.jaldezo.qris.sdk.R.id.action_paymentAmountFragment_to_confirmationFragment

    /**
     * Each read builds a new Bundle, putting the two values under the keys "confirmationNavArgs"
     * and "instantTopUpState".
     */
    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The test is on the declared class rather than the instance, so the branch is fixed per
        // type; Parcelable is checked first, so a type that is both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
          result.putParcelable("confirmationNavArgs", this.confirmationNavArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
          result.putSerializable("confirmationNavArgs", this.confirmationNavArgs as Serializable)
        } else {
          throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(InstantTopUpState::class.java)) {
          // The nullable cast lets a null instantTopUpState be stored under its key instead of
          // failing the cast.
          result.putParcelable("instantTopUpState", this.instantTopUpState as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InstantTopUpState::class.java)) {
          result.putSerializable("instantTopUpState", this.instantTopUpState as Serializable?)
        } else {
          throw UnsupportedOperationException(InstantTopUpState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Only wraps the values; nothing is checked until arguments is read.
     */
    public fun actionPaymentAmountFragmentToConfirmationFragment(
      confirmationNavArgs: ConfirmationNavArgs,
      instantTopUpState: InstantTopUpState?,
    ): NavDirections = ActionPaymentAmountFragmentToConfirmationFragment(confirmationNavArgs,
        instantTopUpState)
  }
}
