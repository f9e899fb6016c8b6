/*
 * Moves the confirmation screen's two arguments between this typed holder and either a Bundle or a
 * SavedStateHandle, under the keys "confirmationNavArgs" and "instantTopUpState". Writers and
 * readers must use the same key strings, or a read will report the argument as missing. Each value
 * is stored as Parcelable if its declared class is Parcelable, otherwise as Serializable, and is
 * rejected if it is neither. On read, both keys must be present, but only confirmationNavArgs must
 * be non-null.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata.ConfirmationNavArgs
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.InstantTopUpState

import java.io.Serializable

/**
 * instantTopUpState is nullable, yet its key is still required when reading, so a writer must
 * always store the key, even with a null value.
 */
data class ConfirmationFragmentArgs(
    val confirmationNavArgs: ConfirmationNavArgs,
    val instantTopUpState: InstantTopUpState?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch is chosen from the declared class, not the runtime instance, so for a given
        // build it always takes the same path.
        if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
            result.putParcelable("confirmationNavArgs", this.confirmationNavArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
            result.putSerializable("confirmationNavArgs", this.confirmationNavArgs as Serializable)
        } else {
            throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(InstantTopUpState::class.java)) {
            // A null instantTopUpState is still written under its key. For example, toBundle with
            // instantTopUpState = null gives a Bundle where containsKey("instantTopUpState") is
            // true, so fromBundle returns null rather than throwing.
            result.putParcelable("instantTopUpState", this.instantTopUpState as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InstantTopUpState::class.java)) {
            result.putSerializable(
                "instantTopUpState",
                this.instantTopUpState as Serializable?
            )
        } else {
            throw UnsupportedOperationException(InstantTopUpState::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    /**
     * Builds the same key-to-value pairs as toBundle, so fromSavedStateHandle can read the result
     * back the same way fromBundle reads a Bundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
            result["confirmationNavArgs"] = this.confirmationNavArgs as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
            result["confirmationNavArgs"] = this.confirmationNavArgs as Serializable
        } else {
            throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(InstantTopUpState::class.java)) {
            result["instantTopUpState"] = this.instantTopUpState as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(InstantTopUpState::class.java)) {
            result["instantTopUpState"] = this.instantTopUpState as Serializable?
        } else {
            throw UnsupportedOperationException(InstantTopUpState::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmationFragmentArgs {
            // Sets this class's loader on the Bundle before any value is read, so that Parcelable
            // values of this module's types can be resolved when they are unparcelled.
            bundle.classLoader = ConfirmationFragmentArgs::class.java.classLoader
            val confirmationNavArgs: ConfirmationNavArgs?
            if (bundle.containsKey("confirmationNavArgs")) {
                // This check throws only if neither interface applies, which matches the write
                // paths that would already have refused such a type.
                if (!Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java) && !Serializable::class.java.isAssignableFrom(
                        ConfirmationNavArgs::class.java
                    )
                ) {
                    throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // An absent key was handled above, so a null here means the key was present with
                // an explicit null, which the non-null argument rejects.
                confirmationNavArgs =
                    bundle["confirmationNavArgs"] as ConfirmationNavArgs?
                if (confirmationNavArgs == null) {
                    throw IllegalArgumentException("Argument \"confirmationNavArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"confirmationNavArgs\" is missing and does not have an android:defaultValue")
            }

            var instantTopUpState: InstantTopUpState?
            if (bundle.containsKey("instantTopUpState")) {
                if (!Parcelable::class.java.isAssignableFrom(InstantTopUpState::class.java) && !Serializable::class.java.isAssignableFrom(
                        InstantTopUpState::class.java
                    )
                ) {
                    throw UnsupportedOperationException(InstantTopUpState::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Unlike confirmationNavArgs, a null value is accepted here, and it passes
                // straight into the constructor.
                instantTopUpState =
                    bundle["instantTopUpState"] as InstantTopUpState?
            } else {
                // The key being missing is an error even though null is a valid value, so a Bundle
                // with confirmationNavArgs alone fails here.
                throw IllegalArgumentException("Required argument \"instantTopUpState\" is missing and does not have an android:defaultValue")
            }

            return ConfirmationFragmentArgs(confirmationNavArgs, instantTopUpState)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConfirmationFragmentArgs {
            val confirmationNavArgs: ConfirmationNavArgs?
            if (savedStateHandle.contains("confirmationNavArgs")) {
                if (!Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java) && !Serializable::class.java.isAssignableFrom(
                        ConfirmationNavArgs::class.java
                    )
                ) {
                    throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The value is cast to the declared type without a type check, so a value of
                // another type stored under this key fails with a cast error rather than the
                // IllegalArgumentException below.
                confirmationNavArgs =
                    savedStateHandle["confirmationNavArgs"] as ConfirmationNavArgs?
                if (confirmationNavArgs == null) {
                    throw IllegalArgumentException("Argument \"confirmationNavArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"confirmationNavArgs\" is missing and does not have an android:defaultValue")
            }

            var instantTopUpState: InstantTopUpState?
            if (savedStateHandle.contains("instantTopUpState")) {
                if (!Parcelable::class.java.isAssignableFrom(InstantTopUpState::class.java) && !Serializable::class.java.isAssignableFrom(
                        InstantTopUpState::class.java
                    )
                ) {
                    throw UnsupportedOperationException(InstantTopUpState::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                instantTopUpState =
                    savedStateHandle["instantTopUpState"] as InstantTopUpState?
            } else {
                // Reports an absent key for instantTopUpState. A handle holding the key with a
                // null value passes the contains check instead.
                throw IllegalArgumentException("Required argument \"instantTopUpState\" is missing and does not have an android:defaultValue")
            }

            return ConfirmationFragmentArgs(confirmationNavArgs, instantTopUpState)
        }
    }
}
