/*
 * Holds the one navigation argument, `amount`, for the transfer screen, and converts it to and
 * from a Bundle or a SavedStateHandle under the key "amount". Both readers give 0 when the key is
 * absent. Only the SavedStateHandle reader can meet a null value, and it throws
 * IllegalArgumentException for one; `getLong` returns a primitive.
 */
package com.jaldezo.qris.sdk.internal.ui.mpmtransfer

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MpmTransferFragmentArgs(
  val amount: Long = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("amount", this.amount)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("amount", this.amount)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MpmTransferFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = MpmTransferFragmentArgs::class.java.classLoader
      val __amount : Long
      if (bundle.containsKey("amount")) {
        __amount = bundle.getLong("amount")
      } else {
        __amount = 0L
      }
      return MpmTransferFragmentArgs(__amount)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MpmTransferFragmentArgs {
      val __amount : Long?
      if (savedStateHandle.contains("amount")) {
        __amount = savedStateHandle["amount"]
        if (__amount == null) {
          throw IllegalArgumentException("Argument \"amount\" of type long does not support null values")
        }
      } else {
        __amount = 0L
      }
      return MpmTransferFragmentArgs(__amount)
    }
  }
}
