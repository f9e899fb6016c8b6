/*
 * Carries the arguments the payment screen receives and converts them to and from the two Android
 * containers that can hold them, a Bundle and a SavedStateHandle. toBundle and toSavedStateHandle
 * write each property under a key equal to its name, and fromBundle and fromSavedStateHandle read
 * the same keys back to rebuild the object. Writers and readers must use identical key strings, so
 * renaming one on only one side breaks the round trip. On read, every field except maximumAmount
 * is required: a missing key or a null value throws IllegalArgumentException, while an absent
 * maximumAmount becomes 0.
 */
package com.jaldezo.qris.sdk.internal.ui.mpmtransfer

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jaldezo.qris.sdk.internal.data.models.response.Beneficiary
import java.io.Serializable

/**
 * Immutable holder of the arguments; maximumAmount defaults to 0F so callers may omit it, matching
 * the 0.0F fallback both readers use when the key is absent.
 */
data class MpmTransferPaymentFragmentArgs(
    val beneficiary: Beneficiary,
    val transactionToken: String,
    val inquiryId: Int,
    val fundInquiriesPaymentMethodId: Int,
    val createdAt: String,
    val maximumAmount: Float = 0F
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch is picked from Beneficiary's class, not from the value: Parcelable is
        // preferred, Serializable is the fallback, and any other type throws before any key is
        // written. A class implementing both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Beneficiary::class.java)) {
            result.putParcelable("beneficiary", this.beneficiary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Beneficiary::class.java)) {
            result.putSerializable("beneficiary", this.beneficiary as Serializable)
        } else {
            throw UnsupportedOperationException(Beneficiary::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The remaining fields are strings or primitives, so they go in with typed putters and
        // need no class check.
        result.putString("transactionToken", this.transactionToken)
        result.putInt("inquiryId", this.inquiryId)
        result.putInt("fundInquiriesPaymentMethodId", this.fundInquiriesPaymentMethodId)
        result.putString("createdAt", this.createdAt)
        // Written even when it holds the 0F default, so a reader always finds the key present.
        result.putFloat("maximumAmount", this.maximumAmount)
        return result
    }

    /**
     * Mirrors toBundle key for key, storing values with set so that fromSavedStateHandle can read
     * them back under the same names.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Same Parcelable-then-Serializable choice as in toBundle, again decided by Beneficiary's
        // class rather than by the value.
        if (Parcelable::class.java.isAssignableFrom(Beneficiary::class.java)) {
            result.set("beneficiary", this.beneficiary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Beneficiary::class.java)) {
            result.set("beneficiary", this.beneficiary as Serializable)
        } else {
            throw UnsupportedOperationException(Beneficiary::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("transactionToken", this.transactionToken)
        result.set("inquiryId", this.inquiryId)
        result.set("fundInquiriesPaymentMethodId", this.fundInquiriesPaymentMethodId)
        result.set("createdAt", this.createdAt)
        result.set("maximumAmount", this.maximumAmount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MpmTransferPaymentFragmentArgs {
            // Gives the bundle this class's loader before any custom object is read, so it can
            // instantiate Beneficiary when unpacking stored data.
            bundle.setClassLoader(MpmTransferPaymentFragmentArgs::class.java.classLoader)
            val __beneficiary : Beneficiary?
            if (bundle.containsKey("beneficiary")) {
                if (Parcelable::class.java.isAssignableFrom(Beneficiary::class.java) ||
                        Serializable::class.java.isAssignableFrom(Beneficiary::class.java)) {
                    // get returns whatever object is stored; the cast throws ClassCastException if
                    // the key holds something other than a Beneficiary.
                    __beneficiary = bundle.get("beneficiary") as Beneficiary?
                } else {
                    throw UnsupportedOperationException(Beneficiary::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected, because the property is
                // non-null.
                if(__beneficiary == null) {
                    throw IllegalArgumentException("Argument \"beneficiary\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"beneficiary\" is missing and does not have an android:defaultValue")
            }
            val __transactionToken : String?
            if (bundle.containsKey("transactionToken")) {
                __transactionToken = bundle.getString("transactionToken")
                if(__transactionToken == null) {
                    throw IllegalArgumentException("Argument \"transactionToken\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transactionToken\" is missing and does not have an android:defaultValue")
            }
            val __inquiryId : Int
            if (bundle.containsKey("inquiryId")) {
                // The containsKey check above keeps a missing id from silently becoming 0, which
                // getInt would otherwise return.
                __inquiryId = bundle.getInt("inquiryId")
            } else {
                throw IllegalArgumentException("Required argument \"inquiryId\" is missing and does not have an android:defaultValue")
            }
            val __fundInquiriesPaymentMethodId : Int
            if (bundle.containsKey("fundInquiriesPaymentMethodId")) {
                __fundInquiriesPaymentMethodId = bundle.getInt("fundInquiriesPaymentMethodId")
            } else {
                throw IllegalArgumentException("Required argument \"fundInquiriesPaymentMethodId\" is missing and does not have an android:defaultValue")
            }
            val __createdAt : String?
            if (bundle.containsKey("createdAt")) {
                __createdAt = bundle.getString("createdAt")
                if(__createdAt == null) {
                    throw IllegalArgumentException("Argument \"createdAt\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"createdAt\" is missing and does not have an android:defaultValue")
            }
            // The only optional field: for example, a bundle without a "maximumAmount" key yields
            // maximumAmount = 0.0.
            val __maximumAmount : Float = if (bundle.containsKey("maximumAmount")) {
                bundle.getFloat("maximumAmount")
            } else {
                0.0F
            }
            // Reaching this point means every required check passed, so each nullable local is
            // known to be non-null and can be passed to the constructor.
            return MpmTransferPaymentFragmentArgs(__beneficiary, __transactionToken,
                    __inquiryId, __fundInquiriesPaymentMethodId, __createdAt, __maximumAmount)
        }

        /**
         * Applies the same required and optional rules as fromBundle, but reads values from the
         * handle, so no class loader needs to be set.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            MpmTransferPaymentFragmentArgs {
            val __beneficiary : Beneficiary?
            if (savedStateHandle.contains("beneficiary")) {
                if (Parcelable::class.java.isAssignableFrom(Beneficiary::class.java) ||
                        Serializable::class.java.isAssignableFrom(Beneficiary::class.java)) {
                    __beneficiary = savedStateHandle["beneficiary"]
                } else {
                    throw UnsupportedOperationException(Beneficiary::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if(__beneficiary == null) {
                    throw IllegalArgumentException("Argument \"beneficiary\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"beneficiary\" is missing and does not have an android:defaultValue")
            }
            val __transactionToken : String?
            if (savedStateHandle.contains("transactionToken")) {
                __transactionToken = savedStateHandle["transactionToken"]
                if (__transactionToken == null) {
                    throw IllegalArgumentException("Argument \"transactionToken\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transactionToken\" is missing and does not have an android:defaultValue")
            }
            val __inquiryId : Int?
            if (savedStateHandle.contains("inquiryId")) {
                // The handle returns a boxed Int?, so an explicitly stored null can be detected
                // and rejected here, unlike with Bundle.getInt.
                __inquiryId = savedStateHandle["inquiryId"]
                if (__inquiryId == null) {
                    throw IllegalArgumentException("Argument \"inquiryId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"inquiryId\" is missing and does not have an android:defaultValue")
            }
            val __fundInquiriesPaymentMethodId : Int?
            if (savedStateHandle.contains("fundInquiriesPaymentMethodId")) {
                __fundInquiriesPaymentMethodId = savedStateHandle["fundInquiriesPaymentMethodId"]
                if (__fundInquiriesPaymentMethodId == null) {
                    throw IllegalArgumentException("Argument \"fundInquiriesPaymentMethodId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fundInquiriesPaymentMethodId\" is missing and does not have an android:defaultValue")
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
            val __maximumAmount : Float?
            if (savedStateHandle.contains("maximumAmount")) {
                // A present key holding null throws below, while an absent key falls back to 0.0F,
                // so a null value and a missing key are treated differently.
                __maximumAmount = savedStateHandle["maximumAmount"]
                if (__maximumAmount == null) {
                    throw IllegalArgumentException("Argument \"maximumAmount\" of type float does not support null values")
                }
            } else {
                __maximumAmount = 0.0F
            }
            // All required values are known to be non-null here, so they are passed straight to
            // the constructor.
            return MpmTransferPaymentFragmentArgs(__beneficiary, __transactionToken, __inquiryId,
                    __fundInquiriesPaymentMethodId, __createdAt, __maximumAmount)
        }
    }
}
