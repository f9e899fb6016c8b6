/*
 * Carries four required values and one optional value for the transaction detail screen, and
 * converts them to and from a Bundle or a SavedStateHandle under fixed string keys. toBundle and
 * toSavedStateHandle write every field, and fromBundle and fromSavedStateHandle read the same keys
 * back to rebuild the args, so the key strings in all four methods must stay identical. Both
 * readers check keys in a fixed order and throw IllegalArgumentException for the first required
 * key that is absent or holds null. The history result is stored as Parcelable or Serializable,
 * chosen at runtime by the interface its class implements.
 */
package com.jaldezo.qris.sdk.internal.ui.transactiondetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import java.io.Serializable

/**
 * referenceNumber is the only nullable field, and qrType is the only one with a default, the empty
 * string, which the readers also use when no qrType key exists.
 */
data class TransactionDetailFragmentArgs(
    val transactionId: String,
    val transactionHistoryResult: TransactionHistoryResult,
    val paymentMethod: String,
    val referenceNumber: String?,
    val qrType: String = "",
) : NavArgs {
    /**
     * Writes each field under the key named after it; a null referenceNumber is still written, so
     * the key exists and fromBundle accepts it.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("transactionId", this.transactionId)
        // The Parcelable check runs first, so a class implementing both interfaces is written as
        // Parcelable; each cast is reached only after its runtime check has passed.
        if (Parcelable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
            result.putParcelable("transactionHistoryResult", this.transactionHistoryResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
            result.putSerializable("transactionHistoryResult", this.transactionHistoryResult as Serializable)
        } else {
            // Thrown on every call when the class implements neither interface, so no Bundle is
            // produced in that case.
            throw UnsupportedOperationException(TransactionHistoryResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("paymentMethod", this.paymentMethod)
        result.putString("referenceNumber", this.referenceNumber)
        result.putString("qrType", this.qrType)
        return result
    }

    /**
     * Mirrors toBundle key for key, putting the same values into a SavedStateHandle, so either
     * reader finds identical keys.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["transactionId"] = this.transactionId
        if (Parcelable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
            result["transactionHistoryResult"] = this.transactionHistoryResult as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
            result["transactionHistoryResult"] = this.transactionHistoryResult as Serializable
        } else {
            throw UnsupportedOperationException(TransactionHistoryResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result["paymentMethod"] = this.paymentMethod
        result["referenceNumber"] = this.referenceNumber
        result["qrType"] = this.qrType
        return result
    }

    companion object {
        @JvmStatic
        @SuppressLint("BundleDeserialization")
        fun fromBundle(bundle: Bundle): TransactionDetailFragmentArgs {
            // Sets the Bundle's class loader to this class's loader before any read, so the stored
            // history result can be rebuilt from its Parcelable or Serializable form.
            bundle.classLoader = TransactionDetailFragmentArgs::class.java.classLoader
            // The nested checks fix the failure order: with transactionId present but both
            // transactionHistoryResult and paymentMethod absent, the error names
            // transactionHistoryResult.
            if (bundle.containsKey("transactionId")) {
                val transactionId = bundle.getString("transactionId") ?: throw IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.")
                if (bundle.containsKey("transactionHistoryResult")) {
                    val transactionHistoryResult = if (Parcelable::class.java.isAssignableFrom(TransactionHistoryResult::class.java) || Serializable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
                        // A value of some other type under this key makes the cast throw
                        // ClassCastException rather than IllegalArgumentException.
                        bundle.get("transactionHistoryResult") as TransactionHistoryResult?
                    } else {
                        throw UnsupportedOperationException(TransactionHistoryResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    return if (transactionHistoryResult == null) {
                        throw IllegalArgumentException("Argument \"transactionHistoryResult\" is marked as non-null but was passed a null value.")
                    } else if (bundle.containsKey("paymentMethod")) {
                        val paymentMethod = bundle.getString("paymentMethod") ?: throw IllegalArgumentException("Argument \"paymentMethod\" is marked as non-null but was passed a null value.")
                        // The key must be present even though its value may be null: a Bundle
                        // mapping referenceNumber to null yields args whose referenceNumber is
                        // null, while a Bundle without the key throws.
                        if (bundle.containsKey("referenceNumber")) {
                            TransactionDetailFragmentArgs(
                                transactionId,
                                transactionHistoryResult,
                                paymentMethod,
                                bundle.getString("referenceNumber"),
                                if (bundle.containsKey("qrType")) {
                                    // qrType is optional, so a missing key gives the empty-string
                                    // default, but a key mapped to null still throws.
                                    bundle.getString("qrType") ?: throw IllegalArgumentException("Argument \"qrType\" is marked as non-null but was passed a null value.")
                                } else {
                                    ""
                                },
                            )
                        } else {
                            throw IllegalArgumentException("Required argument \"referenceNumber\" is missing and does not have an android:defaultValue")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"paymentMethod\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"transactionHistoryResult\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue")
            }
        }

        /**
         * Applies the same checks in the same order as fromBundle, reading from a SavedStateHandle
         * instead; no class loader is set here.
         */
        @JvmStatic
        @SuppressLint("BundleDeserialization")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TransactionDetailFragmentArgs {
            return if (savedStateHandle.contains("transactionId")) {
                val transactionId = savedStateHandle.get<String>("transactionId") ?: throw IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value")
                if (savedStateHandle.contains("transactionHistoryResult")) {
                    val transactionHistoryResult = if (Parcelable::class.java.isAssignableFrom(TransactionHistoryResult::class.java) || Serializable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
                        savedStateHandle["transactionHistoryResult"] as TransactionHistoryResult?
                    } else {
                        throw UnsupportedOperationException(TransactionHistoryResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    if (transactionHistoryResult == null) {
                        throw IllegalArgumentException("Argument \"transactionHistoryResult\" is marked as non-null but was passed a null value")
                    } else if (savedStateHandle.contains("paymentMethod")) {
                        val paymentMethod = savedStateHandle.get<String>("paymentMethod") ?: throw IllegalArgumentException("Argument \"paymentMethod\" is marked as non-null but was passed a null value")
                        if (savedStateHandle.contains("referenceNumber")) {
                            // Read as a nullable String, so a stored null passes through to the
                            // args unchanged.
                            val referenceNumber = savedStateHandle.get<String?>("referenceNumber")
                            TransactionDetailFragmentArgs(
                                transactionId,
                                transactionHistoryResult,
                                paymentMethod,
                                referenceNumber,
                                if (savedStateHandle.contains("qrType")) {
                                    savedStateHandle.get<String?>("qrType") ?: throw IllegalArgumentException("Argument \"qrType\" is marked as non-null but was passed a null value")
                                } else {
                                    ""
                                },
                            )
                        } else {
                            throw IllegalArgumentException("Required argument \"referenceNumber\" is missing and does not have an android:defaultValue")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"paymentMethod\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"transactionHistoryResult\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
