/*
 * Holds the three navigation arguments for the instant top-up web view screen and converts them to
 * and from a Bundle or a SavedStateHandle under fixed string keys. toBundle and toSavedStateHandle
 * write urlConfirmation, initiateTopupId and confirmationNavArgs. fromBundle and
 * fromSavedStateHandle read the same keys back and throw IllegalArgumentException when a key is
 * absent or holds null. ConfirmationNavArgs is stored as Parcelable or Serializable according to
 * which interface its class implements, checked at runtime, and UnsupportedOperationException is
 * thrown if it implements neither. Writers and readers must use identical keys, or a round trip
 * fails with the missing-argument error.
 */
package com.jaldezo.qris.sdk.internal.ui.topup

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata.ConfirmationNavArgs
import java.io.Serializable

data class InstantTopupWebViewFragmentArgs(
    val urlConfirmation: String,
    val initiateTopupId: String,
    val confirmationNavArgs: ConfirmationNavArgs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("urlConfirmation", this.urlConfirmation)
    result.putString("initiateTopupId", this.initiateTopupId)
    // Parcelable is tested before Serializable, so a class that implements both is stored as
    // Parcelable. The test looks at the declared class ConfirmationNavArgs, not at the runtime
    // class of the instance.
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

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("urlConfirmation", this.urlConfirmation)
    result.set("initiateTopupId", this.initiateTopupId)
    // This uses the same type dispatch as toBundle, so a handle built here reads back through
    // fromSavedStateHandle with the same keys and types.
    if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
      result.set("confirmationNavArgs", this.confirmationNavArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
      result.set("confirmationNavArgs", this.confirmationNavArgs as Serializable)
    } else {
      throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InstantTopupWebViewFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel ConfirmationNavArgs
      // with this module's classes. Without it, a bundle restored from a parcel may be unable to
      // find the class.
      bundle.classLoader = InstantTopupWebViewFragmentArgs::class.java.classLoader
      val __urlConfirmation : String?
      if (bundle.containsKey("urlConfirmation")) {
        __urlConfirmation = bundle.getString("urlConfirmation")
        if (__urlConfirmation == null) {
          throw IllegalArgumentException("Argument \"urlConfirmation\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"urlConfirmation\" is missing and does not have an android:defaultValue")
      }
      val __initiateTopupId : String?
      if (bundle.containsKey("initiateTopupId")) {
        __initiateTopupId = bundle.getString("initiateTopupId")
        if (__initiateTopupId == null) {
          throw IllegalArgumentException("Argument \"initiateTopupId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"initiateTopupId\" is missing and does not have an android:defaultValue")
      }
      val __confirmationNavArgs : ConfirmationNavArgs?
      if (bundle.containsKey("confirmationNavArgs")) {
        // Either interface is accepted when reading, because bundle.get returns the stored object
        // whichever put method wrote it.
        if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java) ||
           Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
          // bundle.get is untyped, so if the key holds an object of some other type, this cast
          // throws ClassCastException.
          __confirmationNavArgs =
              bundle.get("confirmationNavArgs") as ConfirmationNavArgs?
          if (__confirmationNavArgs == null) {
            throw IllegalArgumentException("Argument \"confirmationNavArgs\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"confirmationNavArgs\" is missing and does not have an android:defaultValue")
      }
      // This line is reached only after all three values have passed their null checks, so smart
      // casts let them go in as non-null constructor parameters.
      return InstantTopupWebViewFragmentArgs(__urlConfirmation, __initiateTopupId,
          __confirmationNavArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        InstantTopupWebViewFragmentArgs {
      val __urlConfirmation : String?
      if (savedStateHandle.contains("urlConfirmation")) {
        __urlConfirmation = savedStateHandle["urlConfirmation"]
        if (__urlConfirmation == null) {
          throw IllegalArgumentException("Argument \"urlConfirmation\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"urlConfirmation\" is missing and does not have an android:defaultValue")
      }
      val __initiateTopupId : String?
      if (savedStateHandle.contains("initiateTopupId")) {
        __initiateTopupId = savedStateHandle["initiateTopupId"]
        if (__initiateTopupId == null) {
          throw IllegalArgumentException("Argument \"initiateTopupId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"initiateTopupId\" is missing and does not have an android:defaultValue")
      }
      val __confirmationNavArgs : ConfirmationNavArgs?
      if (savedStateHandle.contains("confirmationNavArgs")) {
        // The handle returns whatever object was stored, so the interface check here only guards
        // against a type that could not have been stored at all.
        if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
          __confirmationNavArgs = savedStateHandle["confirmationNavArgs"]
          if (__confirmationNavArgs == null) {
            throw IllegalArgumentException("Argument \"confirmationNavArgs\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"confirmationNavArgs\" is missing and does not have an android:defaultValue")
      }
      // All three values are non-null at this point, for the same reason as in fromBundle.
      return InstantTopupWebViewFragmentArgs(__urlConfirmation, __initiateTopupId,
          __confirmationNavArgs)
    }
  }
}
