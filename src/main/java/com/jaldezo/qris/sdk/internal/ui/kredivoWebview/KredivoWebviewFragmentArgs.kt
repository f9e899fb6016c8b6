/*
 * Carries the two values a Kredivo webview screen needs, a URL string and a ConfirmationNavArgs
 * object, and converts them to and from a Bundle or a SavedStateHandle. Both writers store the
 * values under the keys "kredivo_url" and "webviewConfirmationNavArgs", and both readers look up
 * those same keys, so a key change must be made in all four methods. The readers reject an absent
 * key or a stored null with IllegalArgumentException. Any method that reaches the type check
 * throws UnsupportedOperationException if ConfirmationNavArgs is neither Parcelable nor
 * Serializable.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoWebview

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata.ConfirmationNavArgs
import java.io.Serializable

data class KredivoWebviewFragmentArgs(
  val kredivoUrl: String,
  val webviewConfirmationNavArgs: ConfirmationNavArgs
) : NavArgs {
  /**
   * Packs both fields into a new Bundle. The URL goes under "kredivo_url", not under its property
   * name, because that is the key fromBundle reads.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("kredivo_url", this.kredivoUrl)
    // The check inspects the declared class, not the instance, so a given ConfirmationNavArgs type
    // takes the same branch on every call. Parcelable is tested first, so a type that implements
    // both interfaces is stored as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
      result.putParcelable("webviewConfirmationNavArgs", this.webviewConfirmationNavArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
      result.putSerializable("webviewConfirmationNavArgs", this.webviewConfirmationNavArgs as Serializable)
    } else {
      throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same keys and the same type checks as toBundle, but writes into a SavedStateHandle so
   * that fromSavedStateHandle can read the values back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("kredivo_url", this.kredivoUrl)
    if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
      result.set("webviewConfirmationNavArgs", this.webviewConfirmationNavArgs as
          Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
      result.set("webviewConfirmationNavArgs", this.webviewConfirmationNavArgs as
          Serializable)
    } else {
      throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): KredivoWebviewFragmentArgs {
      // Set before any read so that the Bundle can use this class's loader to restore
      // ConfirmationNavArgs when it was stored as a Parcelable.
      bundle.setClassLoader(KredivoWebviewFragmentArgs::class.java.classLoader)
      val __kredivoUrl : String?
      if (bundle.containsKey("kredivo_url")) {
        __kredivoUrl = bundle.getString("kredivo_url")
        if (__kredivoUrl == null) {
          throw IllegalArgumentException("Argument \"kredivo_url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"kredivo_url\" is missing and does not have an android:defaultValue")
      }
      val __webviewConfirmationNavArgs : ConfirmationNavArgs?
      if (bundle.containsKey("webviewConfirmationNavArgs")) {
        if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
          // bundle.get returns whatever object is stored under the key. If that object is not a
          // ConfirmationNavArgs, the cast throws ClassCastException, not IllegalArgumentException.
          __webviewConfirmationNavArgs = bundle.get("webviewConfirmationNavArgs") as
              ConfirmationNavArgs?
          if (__webviewConfirmationNavArgs == null) {
            throw IllegalArgumentException("Argument \"webviewConfirmationNavArgs\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"webviewConfirmationNavArgs\" is missing and does not have an android:defaultValue")
      }
      return KredivoWebviewFragmentArgs(__kredivoUrl, __webviewConfirmationNavArgs)
    }

    /**
     * Follows the same order as fromBundle: the URL first, then the nav args, with the same checks
     * for an absent key and a null value. No class loader step is done here.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        KredivoWebviewFragmentArgs {
      val __kredivoUrl : String?
      if (savedStateHandle.contains("kredivo_url")) {
        __kredivoUrl = savedStateHandle["kredivo_url"]
        if (__kredivoUrl == null) {
          throw IllegalArgumentException("Argument \"kredivo_url\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"kredivo_url\" is missing and does not have an android:defaultValue")
      }
      val __webviewConfirmationNavArgs : ConfirmationNavArgs?
      if (savedStateHandle.contains("webviewConfirmationNavArgs")) {
        if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
          // The type parameter of get is inferred from the declared type of the local variable.
          __webviewConfirmationNavArgs = savedStateHandle["webviewConfirmationNavArgs"]
          if (__webviewConfirmationNavArgs == null) {
            throw IllegalArgumentException("Argument \"webviewConfirmationNavArgs\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"webviewConfirmationNavArgs\" is missing and does not have an android:defaultValue")
      }
      return KredivoWebviewFragmentArgs(__kredivoUrl, __webviewConfirmationNavArgs)
    }
  }
}
