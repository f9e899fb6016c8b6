/*
 * Carries one required OtpArgs value between navigation destinations by converting it to and from
 * a Bundle or SavedStateHandle under the key "otp". The write methods and the read methods must
 * use the same key. Reads throw IllegalArgumentException when the key is absent or holds null.
 * Every method throws UnsupportedOperationException unless OtpArgs is Parcelable or Serializable.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.OtpArgs
import java.io.Serializable

public data class OtpFragmentArgs(
  public val otp: OtpArgs
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(OtpArgs::class.java)) {
      result.putParcelable("otp", this.otp as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OtpArgs::class.java)) {
      result.putSerializable("otp", this.otp as Serializable)
    } else {
      throw UnsupportedOperationException(OtpArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(OtpArgs::class.java)) {
      result.set("otp", this.otp as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OtpArgs::class.java)) {
      result.set("otp", this.otp as Serializable)
    } else {
      throw UnsupportedOperationException(OtpArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OtpFragmentArgs {
      // Setting the class loader before reading lets the Bundle resolve the OtpArgs class when it
      // unparcels the value.
      bundle.classLoader = OtpFragmentArgs::class.java.classLoader
      val __otp : OtpArgs?
      if (bundle.containsKey("otp")) {
        if (Parcelable::class.java.isAssignableFrom(OtpArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(OtpArgs::class.java)) {
          // A non-null value of another type stored under "otp" fails at this cast with
          // ClassCastException.
          __otp = bundle.get("otp") as OtpArgs?
        } else {
          throw UnsupportedOperationException(OtpArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, so the constructor's non-null otp
        // always gets a value.
        if (__otp == null) {
          throw IllegalArgumentException("Argument \"otp\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"otp\" is missing and does not have an android:defaultValue")
      }
      return OtpFragmentArgs(__otp)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OtpFragmentArgs {
      val __otp : OtpArgs?
      if (savedStateHandle.contains("otp")) {
        if (Parcelable::class.java.isAssignableFrom(OtpArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(OtpArgs::class.java)) {
          // The type comes from the declared variable through the generic get, so a wrong stored
          // type is not caught at this line.
          __otp = savedStateHandle["otp"]
        } else {
          throw UnsupportedOperationException(OtpArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__otp == null) {
          throw IllegalArgumentException("Argument \"otp\" is marked as non-null but was passed a null value")
        }
      } else {
        // Same missing-key rule as fromBundle, with no default value to fall back on.
        throw IllegalArgumentException("Required argument \"otp\" is missing and does not have an android:defaultValue")
      }
      return OtpFragmentArgs(__otp)
    }
  }
}
