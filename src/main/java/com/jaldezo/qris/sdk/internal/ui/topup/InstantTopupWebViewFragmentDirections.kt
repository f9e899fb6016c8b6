/*
 * Describes the navigation action from the instant top-up web view screen to the confirmation
 * screen by pairing an action id with an argument Bundle. The companion factory builds the data
 * class. When navigation reads arguments, the getter writes instantTopUpState, which may be null,
 * and confirmationNavArgs. Each value is stored as Parcelable or Serializable according to which
 * interface its class implements.
 */
package com.jaldezo.qris.sdk.internal.ui.topup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata.ConfirmationNavArgs
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.InstantTopUpState
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only entry point, so the outer class
 * is never instantiated.
 */
internal class InstantTopupWebViewFragmentDirections private constructor() {
  data class ActionCashInTopUpConfirmationWebViewFragmentToConfirmationFragment(
    val instantTopUpState: InstantTopUpState?,
    val confirmationNavArgs: ConfirmationNavArgs
  ) : NavDirections {
    /**
     * This is the resource id of the action in the navigation graph, and the navigation controller
     * resolves the target destination from it.
     */
    override val actionId: Int =
        R.id.action_cashInTopUpConfirmationWebViewFragment_to_confirmationFragment

    /**
     * The getter is computed on every access, so each read builds a fresh Bundle from the current
     * property values.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(InstantTopUpState::class.java)) {
          // The cast is to a nullable type, so a null instantTopUpState is stored as a null entry
          // and the key is present either way.
          result.putParcelable("instantTopUpState", this.instantTopUpState as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InstantTopUpState::class.java)) {
          result.putSerializable("instantTopUpState", this.instantTopUpState as Serializable?)
        } else {
          throw UnsupportedOperationException(InstantTopUpState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Parcelable is preferred over Serializable, the same order used for instantTopUpState
        // above.
        if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
          result.putParcelable("confirmationNavArgs", this.confirmationNavArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
          result.putSerializable("confirmationNavArgs",
              this.confirmationNavArgs as Serializable)
        } else {
          throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * The declared return type is NavDirections, so callers pass the result straight to navigation
     * without naming the data class.
     */
    @JvmStatic
    fun actionCashInTopUpConfirmationWebViewFragmentToConfirmationFragment(
      instantTopUpState: InstantTopUpState?,
      confirmationNavArgs: ConfirmationNavArgs
    ): NavDirections =
        ActionCashInTopUpConfirmationWebViewFragmentToConfirmationFragment(instantTopUpState,
        confirmationNavArgs)
  }
}
