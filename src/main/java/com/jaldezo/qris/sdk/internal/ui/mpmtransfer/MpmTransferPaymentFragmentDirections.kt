/*
 * Describes the single navigation step from the payment screen to the confirmation screen as a
 * NavDirections value, an action id paired with an argument Bundle. Callers get one through the
 * companion factory. confirmationNavArgs is required and instantTopUpState may be null, and both
 * are packed under their property names so the receiving side can read them by those keys.
 */
package com.jaldezo.qris.sdk.internal.ui.mpmtransfer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata.ConfirmationNavArgs
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.InstantTopUpState
import java.io.Serializable

/**
 * The private constructor means this type is never instantiated; it serves only as a namespace for
 * the action class and its factory.
 */
public class MpmTransferPaymentFragmentDirections private constructor() {
    public data class ActionMpmTransferPaymentFragmentToConfirmationFragment(
        public val confirmationNavArgs: ConfirmationNavArgs,
        public val instantTopUpState: InstantTopUpState?
    ) : NavDirections {
        /**
         * Resource id of the navigation action; the same for every instance.
         */
        public override val actionId: Int =
            R.id.action_mpmTransferPaymentFragment_to_confirmationFragment

        /**
         * The getter builds a new Bundle on each access; since both properties are val, every call
         * yields the same contents.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Chooses Parcelable, then Serializable, from the class of ConfirmationNavArgs,
                // and throws if it is neither.
                if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
                    result.putParcelable("confirmationNavArgs",
                            this.confirmationNavArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
                    result.putSerializable("confirmationNavArgs",
                            this.confirmationNavArgs as Serializable)
                } else {
                    throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The check is made on the class, not on the value, so a null instantTopUpState
                // still takes one of these branches and is stored as null under its key.
                if (Parcelable::class.java.isAssignableFrom(InstantTopUpState::class.java)) {
                    result.putParcelable("instantTopUpState", this.instantTopUpState as
                            Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(InstantTopUpState::class.java)) {
                    result.putSerializable("instantTopUpState", this.instantTopUpState as
                            Serializable?)
                } else {
                    throw UnsupportedOperationException(InstantTopUpState::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object {
        /**
         * Returns the NavDirections interface type, so callers depend only on actionId and
         * arguments, not on the data class.
         */
        public fun actionMpmTransferPaymentFragmentToConfirmationFragment(
            confirmationNavArgs: ConfirmationNavArgs,
            instantTopUpState: InstantTopUpState?
        ): NavDirections =
                ActionMpmTransferPaymentFragmentToConfirmationFragment(confirmationNavArgs,
                        instantTopUpState)
    }
}
