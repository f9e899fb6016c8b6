/*
 * Carries the twelve arguments of a transaction result screen between navigation destinations, and
 * converts them to and from a Bundle and a SavedStateHandle. toBundle and toSavedStateHandle write
 * each property under a key equal to its name, and fromBundle and fromSavedStateHandle read those
 * same keys back, so the key strings on both sides must stay in step. Every argument except
 * adminFee is required: a missing key throws IllegalArgumentException. Every non-null property
 * also throws when its stored value is null, while referenceNumber may be null. The
 * transactionHistoryResult object is stored as Parcelable or Serializable, depending on which
 * interface its class implements, checked at run time.
 */
package com.jaldezo.qris.sdk.internal.ui.transactionResult

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import java.io.Serializable

/**
 * Immutable holder for one transaction result. Every amount-like value, including discount,
 * totalAmount and adminFee, travels as a String, so this class does no parsing or formatting of
 * them. Implementing NavArgs lets the navigation navArgs() delegate build it through the static
 * fromBundle below.
 */
data class TransactionResultFragmentArgs(
  val referenceNumber: String?,
  val transactionId: String,
  val status: String,
  val merchantName: String,
  val createdAt: String,
  val amount: String,
  val qrType: String,
  val transactionHistoryResult: TransactionHistoryResult,
  val paymentMethod: String,
  val discount: String,
  val totalAmount: String,
  val adminFee: String = "0",
) : NavArgs {
  /**
   * putString accepts null, so a null referenceNumber is stored as a present key with a null
   * value, which fromBundle accepts.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("referenceNumber", this.referenceNumber)
    result.putString("transactionId", this.transactionId)
    result.putString("status", this.status)
    result.putString("merchantName", this.merchantName)
    result.putString("createdAt", this.createdAt)
    result.putString("amount", this.amount)
    result.putString("qrType", this.qrType)
    // The type check runs on the class, not on the instance, so the same branch is taken on every
    // call; Parcelable is preferred when the class implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
      result.putParcelable("transactionHistoryResult",
          this.transactionHistoryResult as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
      result.putSerializable("transactionHistoryResult",
          this.transactionHistoryResult as Serializable)
    } else {
      // Reached only if TransactionHistoryResult implements neither interface. By then the first
      // seven strings are already in the local Bundle, but that Bundle is never returned.
      throw UnsupportedOperationException(TransactionHistoryResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("paymentMethod", this.paymentMethod)
    result.putString("discount", this.discount)
    result.putString("totalAmount", this.totalAmount)
    // adminFee is written even when it holds the default "0", so fromBundle finds the key and
    // reads the stored value instead of taking its own fallback.
    result.putString("adminFee", this.adminFee)
    return result
  }

  /**
   * Mirrors toBundle with the same twelve keys so that fromSavedStateHandle can rebuild an equal
   * instance. SavedStateHandle.set rejects values whose type it cannot save, hence the same
   * Parcelable/Serializable check as in toBundle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("referenceNumber", this.referenceNumber)
    result.set("transactionId", this.transactionId)
    result.set("status", this.status)
    result.set("merchantName", this.merchantName)
    result.set("createdAt", this.createdAt)
    result.set("amount", this.amount)
    result.set("qrType", this.qrType)
    if (Parcelable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
      result.set("transactionHistoryResult", this.transactionHistoryResult as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
      result.set("transactionHistoryResult", this.transactionHistoryResult as Serializable)
    } else {
      throw UnsupportedOperationException(TransactionHistoryResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("paymentMethod", this.paymentMethod)
    result.set("discount", this.discount)
    result.set("totalAmount", this.totalAmount)
    result.set("adminFee", this.adminFee)
    return result
  }

  /**
   * Each factory enforces the same required and optional rules as its writer, so
   * toBundle/fromBundle and toSavedStateHandle/fromSavedStateHandle round-trip an instance.
   */
  companion object {
    /**
     * JvmStatic exposes fromBundle as a static method, so Java callers and reflection-based
     * lookups can call it without the Companion instance. Arguments are read in constructor order,
     * and the first problem stops parsing with an exception. Example: a Bundle holding every key
     * except adminFee yields an instance with adminFee "0", while a Bundle missing status fails at
     * the status check even if later keys are missing too.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): TransactionResultFragmentArgs {
      // Setting the class loader before any read lets the Bundle unparcel
      // TransactionHistoryResult, whose class the default loader may not resolve after the Bundle
      // was restored from a parcel.
      bundle.classLoader = TransactionResultFragmentArgs::class.java.classLoader
      // referenceNumber is the only required argument that may be null: its key must exist, but a
      // stored null is kept as is.
      val __referenceNumber : String?
      if (bundle.containsKey("referenceNumber")) {
        __referenceNumber = bundle.getString("referenceNumber")
      } else {
        throw IllegalArgumentException("Required argument \"referenceNumber\" is missing and does not have an android:defaultValue")
      }
      val __transactionId : String?
      if (bundle.containsKey("transactionId")) {
        __transactionId = bundle.getString("transactionId")
        // getString returns null both for a stored null and for a value of another type under this
        // key, so either case is rejected here.
        if (__transactionId == null) {
          throw IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue")
      }
      val __status : String?
      if (bundle.containsKey("status")) {
        __status = bundle.getString("status")
        if (__status == null) {
          throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
      }
      val __merchantName : String?
      if (bundle.containsKey("merchantName")) {
        __merchantName = bundle.getString("merchantName")
        if (__merchantName == null) {
          throw IllegalArgumentException("Argument \"merchantName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"merchantName\" is missing and does not have an android:defaultValue")
      }
      val __createdAt : String?
      if (bundle.containsKey("createdAt")) {
        __createdAt = bundle.getString("createdAt")
        if (__createdAt == null) {
          throw IllegalArgumentException("Argument \"createdAt\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"createdAt\" is missing and does not have an android:defaultValue")
      }
      val __amount : String?
      if (bundle.containsKey("amount")) {
        __amount = bundle.getString("amount")
        if (__amount == null) {
          throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      val __qrType : String?
      if (bundle.containsKey("qrType")) {
        __qrType = bundle.getString("qrType")
        if (__qrType == null) {
          throw IllegalArgumentException("Argument \"qrType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"qrType\" is missing and does not have an android:defaultValue")
      }
      val __transactionHistoryResult : TransactionHistoryResult?
      if (bundle.containsKey("transactionHistoryResult")) {
        // This is the same class-level check the writers use. When it passes, the raw value is
        // read with get and cast, so a stored null is rejected below and a value of another type
        // throws ClassCastException at the cast.
        if (Parcelable::class.java.isAssignableFrom(TransactionHistoryResult::class.java) ||
            Serializable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
          __transactionHistoryResult =
              bundle.get("transactionHistoryResult") as TransactionHistoryResult?
        } else {
          throw UnsupportedOperationException(TransactionHistoryResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__transactionHistoryResult == null) {
          throw IllegalArgumentException("Argument \"transactionHistoryResult\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transactionHistoryResult\" is missing and does not have an android:defaultValue")
      }
      val __paymentMethod : String?
      if (bundle.containsKey("paymentMethod")) {
        __paymentMethod = bundle.getString("paymentMethod")
        if (__paymentMethod == null) {
          throw IllegalArgumentException("Argument \"paymentMethod\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentMethod\" is missing and does not have an android:defaultValue")
      }
      val __discount : String?
      if (bundle.containsKey("discount")) {
        __discount = bundle.getString("discount")
        if (__discount == null) {
          throw IllegalArgumentException("Argument \"discount\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"discount\" is missing and does not have an android:defaultValue")
      }
      val __totalAmount : String?
      if (bundle.containsKey("totalAmount")) {
        __totalAmount = bundle.getString("totalAmount")
        if (__totalAmount == null) {
          throw IllegalArgumentException("Argument \"totalAmount\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"totalAmount\" is missing and does not have an android:defaultValue")
      }
      // adminFee is the only optional argument. A missing key falls back to "0", matching the
      // constructor default, but a key present with a null or non-string value still throws.
      val __adminFee : String
      if (bundle.containsKey("adminFee")) {
        __adminFee = bundle.getString("adminFee") ?:
            throw IllegalArgumentException("Argument \"adminFee\" is marked as non-null but was passed a null value.")
      } else {
        __adminFee = "0"
      }
      // Every value is passed positionally, including an explicit adminFee, so the constructor
      // default is never used on this path.
      return TransactionResultFragmentArgs(__referenceNumber, __transactionId, __status,
          __merchantName, __createdAt, __amount, __qrType, __transactionHistoryResult,
          __paymentMethod, __discount, __totalAmount, __adminFee)
    }

    /**
     * Follows the same rules as fromBundle but reads from a SavedStateHandle, which needs no class
     * loader setup. contains tells a missing key apart from a key stored with null, which is how
     * referenceNumber can be required yet null.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TransactionResultFragmentArgs {
      val __referenceNumber : String?
      if (savedStateHandle.contains("referenceNumber")) {
        __referenceNumber = savedStateHandle["referenceNumber"]
      } else {
        throw IllegalArgumentException("Required argument \"referenceNumber\" is missing and does not have an android:defaultValue")
      }
      val __transactionId : String?
      if (savedStateHandle.contains("transactionId")) {
        __transactionId = savedStateHandle["transactionId"]
        if (__transactionId == null) {
          throw IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue")
      }
      val __status : String?
      if (savedStateHandle.contains("status")) {
        __status = savedStateHandle["status"]
        if (__status == null) {
          throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
      }
      val __merchantName : String?
      if (savedStateHandle.contains("merchantName")) {
        __merchantName = savedStateHandle["merchantName"]
        if (__merchantName == null) {
          throw IllegalArgumentException("Argument \"merchantName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"merchantName\" is missing and does not have an android:defaultValue")
      }
      val __createdAt : String?
      if (savedStateHandle.contains("createdAt")) {
        __createdAt = savedStateHandle["createdAt"]
        if (__createdAt == null) {
          throw IllegalArgumentException("Argument \"createdAt\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"createdAt\" is missing and does not have an android:defaultValue")
      }
      val __amount : String?
      if (savedStateHandle.contains("amount")) {
        __amount = savedStateHandle["amount"]
        if (__amount == null) {
          throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      val __qrType : String?
      if (savedStateHandle.contains("qrType")) {
        __qrType = savedStateHandle["qrType"]
        if (__qrType == null) {
          throw IllegalArgumentException("Argument \"qrType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"qrType\" is missing and does not have an android:defaultValue")
      }
      val __transactionHistoryResult : TransactionHistoryResult?
      if (savedStateHandle.contains("transactionHistoryResult")) {
        if (Parcelable::class.java.isAssignableFrom(TransactionHistoryResult::class.java) ||
            Serializable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
          __transactionHistoryResult = savedStateHandle["transactionHistoryResult"]
        } else {
          throw UnsupportedOperationException(TransactionHistoryResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__transactionHistoryResult == null) {
          throw IllegalArgumentException("Argument \"transactionHistoryResult\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transactionHistoryResult\" is missing and does not have an android:defaultValue")
      }
      val __paymentMethod : String?
      if (savedStateHandle.contains("paymentMethod")) {
        __paymentMethod = savedStateHandle["paymentMethod"]
        if (__paymentMethod == null) {
          throw IllegalArgumentException("Argument \"paymentMethod\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentMethod\" is missing and does not have an android:defaultValue")
      }
      val __discount : String?
      if (savedStateHandle.contains("discount")) {
        __discount = savedStateHandle["discount"]
        if (__discount == null) {
          throw IllegalArgumentException("Argument \"discount\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"discount\" is missing and does not have an android:defaultValue")
      }
      val __totalAmount : String?
      if (savedStateHandle.contains("totalAmount")) {
        __totalAmount = savedStateHandle["totalAmount"]
        if (__totalAmount == null) {
          throw IllegalArgumentException("Argument \"totalAmount\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"totalAmount\" is missing and does not have an android:defaultValue")
      }
      // Unlike fromBundle's adminFee, this one is declared nullable, so the explicit null check
      // below keeps the value non-null before it reaches the constructor.
      val __adminFee : String?
      if (savedStateHandle.contains("adminFee")) {
        __adminFee = savedStateHandle["adminFee"]
        if (__adminFee == null) {
          throw IllegalArgumentException("Argument \"adminFee\" is marked as non-null but was passed a null value")
        }
      } else {
        // Falls back to the constructor's default of "0". A handle filled by toSavedStateHandle
        // always carries this key, so this branch is reached only for handles filled some other
        // way.
        __adminFee = "0"
      }
      return TransactionResultFragmentArgs(__referenceNumber, __transactionId, __status,
          __merchantName, __createdAt, __amount, __qrType, __transactionHistoryResult,
          __paymentMethod, __discount, __totalAmount, __adminFee)
    }
  }
}
