/*
 * Carries the five arguments a tenor screen receives and converts them to and from the two
 * containers that Android navigation uses, a Bundle and a SavedStateHandle. Writing goes through
 * toBundle or toSavedStateHandle, and reading goes through the companion's fromBundle or
 * fromSavedStateHandle. Both pairs use the same string keys, so renaming a key in one method means
 * renaming it in its partner. The readers throw IllegalArgumentException when a key is absent or
 * holds null, and every path that touches the ConfirmationNavArgs value first checks at runtime
 * whether that type is Parcelable or Serializable.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata.ConfirmationNavArgs
import java.io.Serializable

/**
 * Every field is non-null, and amount is a primitive Long, so none of them has a null state to
 * encode.
 */
data class KredivoTenorFragmentArgs(
  public val partnerCode: String,
  public val amount: Long,
  public val itemName: String,
  public val itemCode: String,
  public val tenorConfirmationNavArgs: ConfirmationNavArgs
) : NavArgs {
  /**
   * Stores each field under a key equal to its property name. The three strings and the Long go in
   * directly, while the nested args object needs the interface check below.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("partnerCode", this.partnerCode)
    result.putLong("amount", this.amount)
    result.putString("itemName", this.itemName)
    result.putString("itemCode", this.itemCode)
    // Parcelable is tested before Serializable, so a type implementing both is written as
    // Parcelable, and fromBundle must accept either form.
    if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
      result.putParcelable("tenorConfirmationNavArgs", this.tenorConfirmationNavArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
      result.putSerializable("tenorConfirmationNavArgs",
          this.tenorConfirmationNavArgs as Serializable)
    } else {
      // The throw comes before return, so a half-filled bundle is never handed out; it is reached
      // only when ConfirmationNavArgs implements neither interface.
      throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle key for key, but writes into a fresh SavedStateHandle through its indexed set
   * operator instead of typed put calls.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["partnerCode"] = this.partnerCode
    result["amount"] = this.amount
    result["itemName"] = this.itemName
    result["itemCode"] = this.itemCode
    if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
      result["tenorConfirmationNavArgs"] = this.tenorConfirmationNavArgs as Parcelable
    } else if (Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
      result["tenorConfirmationNavArgs"] = this.tenorConfirmationNavArgs as Serializable
    } else {
      throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): KredivoTenorFragmentArgs {
      // The class loader is set before any read so that the bundle can find this module's classes
      // when it unparcels the nested ConfirmationNavArgs; without it, reading a custom Parcelable
      // can fail to locate the class.
      bundle.setClassLoader(KredivoTenorFragmentArgs::class.java.classLoader)
      // Each string key is checked in two steps, so a missing key and a key present with a null
      // value are rejected with different messages.
      val __partnerCode : String?
      if (bundle.containsKey("partnerCode")) {
        __partnerCode = bundle.getString("partnerCode")
        if (__partnerCode == null) {
          throw IllegalArgumentException("Argument \"partnerCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"partnerCode\" is missing and does not have an android:defaultValue")
      }
      val __amount : Long
      if (bundle.containsKey("amount")) {
        // getLong returns 0 when there is no usable value, so the containsKey check is what
        // separates a real amount of 0, which is accepted, from an absent one.
        __amount = bundle.getLong("amount")
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      val __itemName : String?
      if (bundle.containsKey("itemName")) {
        __itemName = bundle.getString("itemName")
        if (__itemName == null) {
          throw IllegalArgumentException("Argument \"itemName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"itemName\" is missing and does not have an android:defaultValue")
      }
      val __itemCode : String?
      if (bundle.containsKey("itemCode")) {
        __itemCode = bundle.getString("itemCode")
        if (__itemCode == null) {
          throw IllegalArgumentException("Argument \"itemCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"itemCode\" is missing and does not have an android:defaultValue")
      }
      val __tenorConfirmationNavArgs : ConfirmationNavArgs?
      if (bundle.containsKey("tenorConfirmationNavArgs")) {
        if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
          // bundle.get returns the raw stored object, and casting to the nullable type lets a
          // stored null reach the check below instead of failing the cast; a value of an unrelated
          // class would throw ClassCastException here.
          __tenorConfirmationNavArgs =
              bundle.get("tenorConfirmationNavArgs") as ConfirmationNavArgs?
          if(__tenorConfirmationNavArgs == null) {
            throw IllegalArgumentException("Argument \"tenorConfirmationNavArgs\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tenorConfirmationNavArgs\" is missing and does not have an android:defaultValue")
      }
      // Arguments are passed in constructor order, and the null checks above let the nullable
      // locals be used as non-null values.
      return KredivoTenorFragmentArgs(__partnerCode, __amount, __itemName, __itemCode,
          __tenorConfirmationNavArgs)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): KredivoTenorFragmentArgs {
      val __partnerCode : String?
      if (savedStateHandle.contains("partnerCode")) {
        __partnerCode = savedStateHandle["partnerCode"]
        if (__partnerCode == null) {
          throw IllegalArgumentException("Argument \"partnerCode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"partnerCode\" is missing and does not have an android:defaultValue")
      }
      // Amount is read as a nullable Long because the handle's getter returns an object; unlike
      // getLong there is no 0 fallback, so a stored null is rejected with its own message.
      val __amount : Long?
      if (savedStateHandle.contains("amount")) {
        __amount = savedStateHandle["amount"]
        if (__amount == null) {
          throw IllegalArgumentException("Argument \"amount\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      val __itemName : String?
      if (savedStateHandle.contains("itemName")) {
        __itemName = savedStateHandle["itemName"]
        if (__itemName == null) {
          throw IllegalArgumentException("Argument \"itemName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"itemName\" is missing and does not have an android:defaultValue")
      }
      val __itemCode : String?
      if (savedStateHandle.contains("itemCode")) {
        __itemCode = savedStateHandle["itemCode"]
        if (__itemCode == null) {
          throw IllegalArgumentException("Argument \"itemCode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"itemCode\" is missing and does not have an android:defaultValue")
      }
      val __tenorConfirmationNavArgs : ConfirmationNavArgs?
      if (savedStateHandle.contains("tenorConfirmationNavArgs")) {
        if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
          __tenorConfirmationNavArgs =
              savedStateHandle.get<ConfirmationNavArgs>("tenorConfirmationNavArgs")
          if(__tenorConfirmationNavArgs == null) {
            throw IllegalArgumentException("Argument \"tenorConfirmationNavArgs\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tenorConfirmationNavArgs\" is missing and does not have an android:defaultValue")
      }
      // The null check on the amount above guarantees that the non-null assertion here succeeds.
      return KredivoTenorFragmentArgs(__partnerCode, __amount!!, __itemName, __itemCode,
          __tenorConfirmationNavArgs)
    }
  }
}
