/*
 * Holds the arguments for the voucher list screen and converts them to and from a Bundle or a
 * SavedStateHandle under four fixed keys. The writers store selectedVoucher as Parcelable or
 * Serializable, depending on which interface ApplyVoucherViewData implements, and throw if it
 * implements neither. The readers repeat that type check. They require every key to be present,
 * even for nullable fields, and reject a null mpan. The saved-state reader also rejects a null
 * totalPrice.
 */
package com.jaldezo.qris.sdk.internal.ui.applyvoucherlist

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData
import java.io.Serializable

data class ApplyVoucherListFragmentArgs(
  val selectedVoucher: ApplyVoucherViewData?,
  val selectedPaymentMethod: String?,
  val mpan: String,
  val totalPrice: Int
) : NavArgs {
  /**
   * The Parcelable/Serializable check looks at the class, not the value, so a null selectedVoucher
   * is still written under its key; without that entry fromBundle would throw for a missing
   * argument.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(ApplyVoucherViewData::class.java)) {
      result.putParcelable("selectedVoucher", this.selectedVoucher as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ApplyVoucherViewData::class.java)) {
      result.putSerializable("selectedVoucher", this.selectedVoucher as Serializable?)
    } else {
      // Reached only when ApplyVoucherViewData implements neither interface, so this failure
      // depends on the type and never on the argument values.
      throw UnsupportedOperationException(ApplyVoucherViewData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null string is stored as a null entry, so the key still exists and fromBundle accepts it
    // for selectedPaymentMethod.
    result.putString("selectedPaymentMethod", this.selectedPaymentMethod)
    result.putString("mpan", this.mpan)
    result.putInt("totalPrice", this.totalPrice)
    return result
  }

  /**
   * Mirrors toBundle, but SavedStateHandle.set accepts any value, so totalPrice is stored boxed
   * and a null voucher becomes an explicit null entry under its key.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ApplyVoucherViewData::class.java)) {
      result.set("selectedVoucher", this.selectedVoucher as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ApplyVoucherViewData::class.java)) {
      result.set("selectedVoucher", this.selectedVoucher as Serializable?)
    } else {
      throw UnsupportedOperationException(ApplyVoucherViewData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("selectedPaymentMethod", this.selectedPaymentMethod)
    result.set("mpan", this.mpan)
    result.set("totalPrice", this.totalPrice)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ApplyVoucherListFragmentArgs {
      // The class loader is set before reading so that a custom Parcelable or Serializable voucher
      // can be rebuilt from this class's loader.
      bundle.setClassLoader(ApplyVoucherListFragmentArgs::class.java.classLoader)
      val __selectedVoucher : ApplyVoucherViewData?
      if (bundle.containsKey("selectedVoucher")) {
        if (Parcelable::class.java.isAssignableFrom(ApplyVoucherViewData::class.java) ||
            Serializable::class.java.isAssignableFrom(ApplyVoucherViewData::class.java)) {
          // A null entry passes through the nullable cast as a null voucher; a value of another
          // type makes the cast throw ClassCastException.
          __selectedVoucher = bundle.get("selectedVoucher") as ApplyVoucherViewData?
        } else {
          throw UnsupportedOperationException(ApplyVoucherViewData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Absence is an error even though the field is nullable: callers must put the key, with a
        // null value if needed.
        throw IllegalArgumentException("Required argument \"selectedVoucher\" is missing and does not have an android:defaultValue")
      }
      val __selectedPaymentMethod : String?
      if (bundle.containsKey("selectedPaymentMethod")) {
        __selectedPaymentMethod = bundle.getString("selectedPaymentMethod")
      } else {
        throw IllegalArgumentException("Required argument \"selectedPaymentMethod\" is missing and does not have an android:defaultValue")
      }
      val __mpan : String?
      if (bundle.containsKey("mpan")) {
        // getString returns null both for a stored null and for a value that is not a String, and
        // both cases are rejected below.
        __mpan = bundle.getString("mpan")
        if (__mpan == null) {
          throw IllegalArgumentException("Argument \"mpan\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mpan\" is missing and does not have an android:defaultValue")
      }
      val __totalPrice : Int
      if (bundle.containsKey("totalPrice")) {
        // getInt cannot return null; a value of another type stored under this key reads as 0.
        __totalPrice = bundle.getInt("totalPrice")
      } else {
        throw IllegalArgumentException("Required argument \"totalPrice\" is missing and does not have an android:defaultValue")
      }
      return ApplyVoucherListFragmentArgs(__selectedVoucher, __selectedPaymentMethod, __mpan,
          __totalPrice)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ApplyVoucherListFragmentArgs {
      val __selectedVoucher : ApplyVoucherViewData?
      if (savedStateHandle.contains("selectedVoucher")) {
        if (Parcelable::class.java.isAssignableFrom(ApplyVoucherViewData::class.java) ||
            Serializable::class.java.isAssignableFrom(ApplyVoucherViewData::class.java)) {
          __selectedVoucher = savedStateHandle.get<ApplyVoucherViewData?>("selectedVoucher")
        } else {
          throw UnsupportedOperationException(ApplyVoucherViewData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedVoucher\" is missing and does not have an android:defaultValue")
      }
      val __selectedPaymentMethod : String?
      if (savedStateHandle.contains("selectedPaymentMethod")) {
        __selectedPaymentMethod = savedStateHandle.get<String?>("selectedPaymentMethod")
      } else {
        throw IllegalArgumentException("Required argument \"selectedPaymentMethod\" is missing and does not have an android:defaultValue")
      }
      val __mpan : String?
      if (savedStateHandle.contains("mpan")) {
        __mpan = savedStateHandle.get<String?>("mpan")
        if (__mpan == null) {
          throw IllegalArgumentException("Argument \"mpan\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mpan\" is missing and does not have an android:defaultValue")
      }
      val __totalPrice : Int?
      if (savedStateHandle.contains("totalPrice")) {
        // toSavedStateHandle stores this as a boxed Int, so a null entry is possible here and is
        // rejected.
        __totalPrice = savedStateHandle.get<Int?>("totalPrice")
        if (__totalPrice == null) {
          throw IllegalArgumentException("Argument \"totalPrice\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"totalPrice\" is missing and does not have an android:defaultValue")
      }
      return ApplyVoucherListFragmentArgs(__selectedVoucher, __selectedPaymentMethod, __mpan,
          __totalPrice)
    }
  }
}
