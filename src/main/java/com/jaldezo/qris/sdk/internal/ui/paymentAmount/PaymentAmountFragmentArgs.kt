/*
 * Carries the arguments for the payment amount screen and converts them to and from an Android
 * Bundle and a SavedStateHandle. Each of the four conversions uses the same string keys, so data
 * written by toBundle or toSavedStateHandle can be read back by fromBundle or
 * fromSavedStateHandle. Object arguments are written as Parcelable when their class implements it,
 * and otherwise as Serializable. The readers reject a missing or null required argument with
 * IllegalArgumentException. They fall back to 0f for maximumAmount and to null for beneficiary
 * when those keys are absent.
 */
package com.jaldezo.qris.sdk.internal.ui.paymentAmount

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jaldezo.qris.sdk.internal.data.models.response.Beneficiary
import com.jaldezo.qris.sdk.internal.enums.TierType
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.QrMerchant
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.QrTip
import java.io.Serializable

/**
 * Immutable argument holder; being a data class it gets value equality and copy(), so changed
 * arguments are built with copy(...) rather than mutated. Only maximumAmount and beneficiary have
 * defaults, and those two are the only keys the readers treat as optional; every other property
 * must be present when reading.
 */
internal data class PaymentAmountFragmentArgs(
    val tier: TierType,
    val qrTip: QrTip,
    val discount: Float,
    val transactionAmount: Float,
    val qrMerchant: QrMerchant,
    val transactionToken: String,
    val inquiryId: Int,
    val fundInquiriesPaymentMethodId: Int,
    val createdAt: String,
    val maximumAmount: Float=0f,
    val beneficiary: Beneficiary? = null,
) : NavArgs {
    /**
     * Writes every property under a key equal to its property name, in declaration order;
     * fromBundle relies on these exact key strings, so renaming a key here without renaming it
     * there makes reading fail with a missing-argument error.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The isAssignableFrom checks test the declared class, not the runtime value, so each call
        // takes the same branch. A Kotlin or Java enum implements Serializable, so an enum
        // TierType that does not implement Parcelable takes the putSerializable branch.
        if (Parcelable::class.java.isAssignableFrom(TierType::class.java)) {
            result.putParcelable("tier", this.tier as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TierType::class.java)) {
            result.putSerializable("tier", this.tier as Serializable)
        } else {
            // Reached only if the class implements neither interface; the whole conversion then
            // fails before any later key is written.
            throw UnsupportedOperationException(TierType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }


        if (Parcelable::class.java.isAssignableFrom(QrTip::class.java)) {
            result.putParcelable("qrTip", this.qrTip as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(QrTip::class.java)) {
            result.putSerializable("qrTip", this.qrTip as Serializable)
        } else {
            throw UnsupportedOperationException(QrTip::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Floats and ints are stored with typed puts, so fromBundle must read them back with the
        // matching getFloat or getInt on the same key.
        result.putFloat("discount", this.discount)
        result.putFloat("transactionAmount", this.transactionAmount)

        if (Parcelable::class.java.isAssignableFrom(QrMerchant::class.java)) {
            result.putParcelable("qrMerchant", this.qrMerchant as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(QrMerchant::class.java)) {
            result.putSerializable("qrMerchant", this.qrMerchant as Serializable)
        } else {
            throw UnsupportedOperationException(QrMerchant::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        // The String values are non-null properties here, so the key is always written with a real
        // string, which satisfies the null checks in fromBundle.
        result.putString("transactionToken", this.transactionToken)
        result.putInt("inquiryId", this.inquiryId)
        result.putInt("fundInquiriesPaymentMethodId", this.fundInquiriesPaymentMethodId)
        result.putString("createdAt", this.createdAt)
        // Written even when it still holds its default 0f, so after a round trip through this
        // method fromBundle always finds the key rather than using its own fallback.
        result.putFloat("maximumAmount", this.maximumAmount)

        // The cast to a nullable type lets a null beneficiary be stored; the key is then present
        // with a null value, and fromBundle returns null for it. There is no throwing else branch
        // here, so if Beneficiary implemented neither interface the key would simply be left out
        // and read back as null.
        if (Parcelable::class.java.isAssignableFrom(Beneficiary::class.java)) {
            result.putParcelable("beneficiary", this.beneficiary as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Beneficiary::class.java)) {
            result.putSerializable("beneficiary", this.beneficiary as Serializable?)
        }
        return result
    }
    /**
     * Mirrors toBundle key for key, but stores values in a SavedStateHandle, which boxes the Float
     * and Int values; fromSavedStateHandle reads them back with get<Float> and get<Int>.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Same Parcelable-first, then Serializable choice as in toBundle, using set(...) instead
        // of typed puts.
        if (Parcelable::class.java.isAssignableFrom(TierType::class.java)) {
            result.set("tier", this.tier as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TierType::class.java)) {
            result.set("tier", this.tier as Serializable)
        } else {
            throw UnsupportedOperationException(TierType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }


        if (Parcelable::class.java.isAssignableFrom(QrTip::class.java)) {
            result.set("qrTip", this.qrTip as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(QrTip::class.java)) {
            result.set("qrTip", this.qrTip as Serializable)
        } else {
            throw UnsupportedOperationException(QrTip::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Index assignment on SavedStateHandle stores the value under the key; a primitive such as
        // discount 2.5f ends up as a boxed Float that fromSavedStateHandle null-checks.
        result["discount"] = this.discount
        result["transactionAmount"] = this.transactionAmount

        if (Parcelable::class.java.isAssignableFrom(QrMerchant::class.java)) {
            result.set("qrMerchant", this.qrMerchant as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(QrMerchant::class.java)) {
            result.set("qrMerchant", this.qrMerchant as Serializable)
        } else {
            throw UnsupportedOperationException(QrMerchant::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        result["transactionToken"] = this.transactionToken
        result["inquiryId"] = this.inquiryId
        result["fundInquiriesPaymentMethodId"] = this.fundInquiriesPaymentMethodId
        result["createdAt"] = this.createdAt
        // Like toBundle, this always writes maximumAmount, so the 0f fallback in
        // fromSavedStateHandle is used only for handles that were filled some other way.
        result["maximumAmount"] = this.maximumAmount

        // A null beneficiary is stored as a present key with a null value; fromSavedStateHandle
        // accepts that because the property is nullable.
        if (Parcelable::class.java.isAssignableFrom(Beneficiary::class.java)) {
            result.set("beneficiary", this.beneficiary as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Beneficiary::class.java)) {
            result.set("beneficiary", this.beneficiary as Serializable?)
        }
        return result
    }

    companion object {
        /**
         * Reads the arguments in declaration order and throws on the first required key that is
         * missing or null. For example, a bundle missing both discount and createdAt reports only
         * discount.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentAmountFragmentArgs {
            // The bundle needs this class loader to unmarshal Parcelable or Serializable classes
            // defined in this module when bundle.get is called below. Without it, reading those
            // objects can fail with a ClassNotFoundException.
            bundle.classLoader =
                PaymentAmountFragmentArgs::class.java.classLoader
            // Declared nullable because bundle.get may return null; after the null check below,
            // smart casting lets it be passed as a non-null TierType to the constructor.
            val __tier : TierType?
            if (bundle.containsKey("tier")) {
                if (Parcelable::class.java.isAssignableFrom(TierType::class.java) ||
                    Serializable::class.java.isAssignableFrom(TierType::class.java)
                ) {
                    // The untyped get returns whatever object was stored and casts it. A value of
                    // another class under this key fails here with a ClassCastException rather
                    // than with the IllegalArgumentException used for missing values.
                    __tier = bundle.get("tier") as TierType?
                } else {
                    throw UnsupportedOperationException(TierType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Distinguishes a key stored with a null value from an absent key; both are
                // errors, but with different messages.
                if (__tier == null) {
                    throw IllegalArgumentException("Argument \"tier\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tier\" is missing and does not have an android:defaultValue")
            }
            val __qrTip : QrTip?
            if (bundle.containsKey("qrTip")) {
                if (Parcelable::class.java.isAssignableFrom(QrTip::class.java) ||
                    Serializable::class.java.isAssignableFrom(QrTip::class.java)
                ) {
                    __qrTip = bundle.get("qrTip") as QrTip?
                } else {
                    throw UnsupportedOperationException(QrTip::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__qrTip == null) {
                    throw IllegalArgumentException("Argument \"qrTip\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"qrTip\" is missing and does not have an android:defaultValue")
            }
            // Primitive arguments need only the containsKey check; getFloat cannot return null, so
            // there is no separate null check as there is for the object arguments.
            val __discount : Float
            if (bundle.containsKey("discount")) {
                __discount = bundle.getFloat("discount")
            } else {
                throw IllegalArgumentException("Required argument \"discount\" is missing and does not have an android:defaultValue")
            }
            val __transactionAmount : Float
            if (bundle.containsKey("transactionAmount")) {
                __transactionAmount = bundle.getFloat("transactionAmount")
            } else {
                throw IllegalArgumentException("Required argument \"transactionAmount\" is missing and does not have an android:defaultValue")
            }
            val __qrMerchant : QrMerchant?
            if (bundle.containsKey("qrMerchant")) {
                if (Parcelable::class.java.isAssignableFrom(QrMerchant::class.java) ||
                    Serializable::class.java.isAssignableFrom(QrMerchant::class.java)
                ) {
                    __qrMerchant = bundle.get("qrMerchant") as QrMerchant?
                } else {
                    throw UnsupportedOperationException(QrMerchant::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__qrMerchant == null) {
                    throw IllegalArgumentException("Argument \"qrMerchant\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"qrMerchant\" is missing and does not have an android:defaultValue")
            }
            // getString can return null when the key holds a null value, so the explicit check
            // keeps the non-null contract of transactionToken.
            val __transactionToken : String?
            if (bundle.containsKey("transactionToken")) {
                __transactionToken = bundle.getString("transactionToken")
                if (__transactionToken == null) {
                    throw IllegalArgumentException("Argument \"transactionToken\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transactionToken\" is missing and does not have an android:defaultValue")
            }
            val __inquiryId : Int
            if (bundle.containsKey("inquiryId")) {
                __inquiryId = bundle.getInt("inquiryId")
            } else {
                throw IllegalArgumentException("Required argument \"inquiryId\" is missing and does not have an android:defaultValue")
            }
            val __fundInquiriesPaymentMethodId : Int
            if (bundle.containsKey("fundInquiriesPaymentMethodId")) {
                __fundInquiriesPaymentMethodId =
                    bundle.getInt("fundInquiriesPaymentMethodId")
            } else {
                throw IllegalArgumentException("Required argument \"fundInquiriesPaymentMethodId\" is missing and does not have an android:defaultValue")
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
            // The only optional primitive: an absent key gives 0f, which matches the constructor
            // default, so a bundle without it yields the same object as omitting the argument.
            val __maximumAmount : Float
            if (bundle.containsKey("maximumAmount")) {
                __maximumAmount = bundle.getFloat("maximumAmount")
            } else {
                __maximumAmount = 0f
            }
            // Optional and nullable: an absent key and a key holding null both produce null, and
            // no exception is raised for either.
            val __beneficiary: Beneficiary?
            if (bundle.containsKey("beneficiary")) {
                if (Parcelable::class.java.isAssignableFrom(Beneficiary::class.java) ||
                    Serializable::class.java.isAssignableFrom(Beneficiary::class.java)
                ) {
                    // A present, non-null value of the wrong class would fail on this cast with a
                    // ClassCastException.
                    __beneficiary = bundle.get("beneficiary") as Beneficiary?
                } else {
                    throw UnsupportedOperationException(Beneficiary::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __beneficiary = null
            }
            // Arguments are passed positionally, so their order must match the constructor
            // parameter order exactly. The Float and Int locals are of the same type, so a swap
            // would compile but put values into the wrong fields, for example discount and
            // transactionAmount.
            return PaymentAmountFragmentArgs(__tier, __qrTip, __discount, __transactionAmount,
                __qrMerchant, __transactionToken, __inquiryId, __fundInquiriesPaymentMethodId,
                __createdAt, __maximumAmount, __beneficiary)
        }

        /**
         * Same keys, order and rules as fromBundle, but reading from a SavedStateHandle. No class
         * loader is set here because the handle returns values that are already deserialized.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaymentAmountFragmentArgs {
            // contains checks only whether the key exists, so a key set to null passes that test
            // and is rejected by the null check that follows.
            val __tier : TierType?
            if (savedStateHandle.contains("tier")) {
                if (Parcelable::class.java.isAssignableFrom(TierType::class.java) ||
                    Serializable::class.java.isAssignableFrom(TierType::class.java)
                ) {
                    // The typed get performs an unchecked cast. A stored value of another type is
                    // not caught at this line and would fail later, where the value is used as a
                    // TierType.
                    __tier = savedStateHandle.get<TierType?>("tier")
                } else {
                    throw UnsupportedOperationException(TierType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__tier == null) {
                    throw IllegalArgumentException("Argument \"tier\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tier\" is missing and does not have an android:defaultValue")
            }
            val __qrTip : QrTip?
            if (savedStateHandle.contains("qrTip")) {
                if (Parcelable::class.java.isAssignableFrom(QrTip::class.java) ||
                    Serializable::class.java.isAssignableFrom(QrTip::class.java)
                ) {
                    __qrTip = savedStateHandle.get<QrTip?>("qrTip")
                } else {
                    throw UnsupportedOperationException(QrTip::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__qrTip == null) {
                    throw IllegalArgumentException("Argument \"qrTip\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"qrTip\" is missing and does not have an android:defaultValue")
            }
            // Unlike fromBundle, primitives come back boxed and may be null, so each Float and Int
            // gets its own null check that reports that the type does not support null values.
            val __discount : Float?
            if (savedStateHandle.contains("discount")) {
                __discount = savedStateHandle.get<Float>("discount")
                // A handle where discount was set to null therefore fails here instead of silently
                // turning into 0f.
                if (__discount == null) {
                    throw IllegalArgumentException("Argument \"discount\" of type float does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"discount\" is missing and does not have an android:defaultValue")
            }
            val __transactionAmount : Float?
            if (savedStateHandle.contains("transactionAmount")) {
                __transactionAmount = savedStateHandle.get<Float>("transactionAmount")
                if (__transactionAmount == null) {
                    throw IllegalArgumentException("Argument \"transactionAmount\" of type float does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transactionAmount\" is missing and does not have an android:defaultValue")
            }
            val __qrMerchant : QrMerchant?
            if (savedStateHandle.contains("qrMerchant")) {
                if (Parcelable::class.java.isAssignableFrom(QrMerchant::class.java) ||
                    Serializable::class.java.isAssignableFrom(QrMerchant::class.java)
                ) {
                    __qrMerchant = savedStateHandle.get<QrMerchant?>("qrMerchant")
                } else {
                    throw UnsupportedOperationException(QrMerchant::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__qrMerchant == null) {
                    throw IllegalArgumentException("Argument \"qrMerchant\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"qrMerchant\" is missing and does not have an android:defaultValue")
            }
            val __transactionToken : String?
            if (savedStateHandle.contains("transactionToken")) {
                __transactionToken = savedStateHandle.get<String?>("transactionToken")
                if (__transactionToken == null) {
                    throw IllegalArgumentException("Argument \"transactionToken\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transactionToken\" is missing and does not have an android:defaultValue")
            }
            val __inquiryId : Int?
            if (savedStateHandle.contains("inquiryId")) {
                __inquiryId = savedStateHandle.get<Int>("inquiryId")
                if (__inquiryId == null) {
                    throw IllegalArgumentException("Argument \"inquiryId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"inquiryId\" is missing and does not have an android:defaultValue")
            }
            val __fundInquiriesPaymentMethodId : Int?
            if (savedStateHandle.contains("fundInquiriesPaymentMethodId")) {
                __fundInquiriesPaymentMethodId =
                    savedStateHandle.get<Int>("fundInquiriesPaymentMethodId")
                if (__fundInquiriesPaymentMethodId == null) {
                    throw IllegalArgumentException("Argument \"fundInquiriesPaymentMethodId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fundInquiriesPaymentMethodId\" is missing and does not have an android:defaultValue")
            }
            val __createdAt : String?
            if (savedStateHandle.contains("createdAt")) {
                __createdAt = savedStateHandle.get<String?>("createdAt")
                if (__createdAt == null) {
                    throw IllegalArgumentException("Argument \"createdAt\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"createdAt\" is missing and does not have an android:defaultValue")
            }
            // Absent gives 0f, as in fromBundle, but a key that is present and holds null is
            // rejected rather than defaulted.
            val __maximumAmount : Float?
            if (savedStateHandle.contains("maximumAmount")) {
                __maximumAmount = savedStateHandle.get<Float>("maximumAmount")
                if (__maximumAmount == null) {
                    throw IllegalArgumentException("Argument \"maximumAmount\" of type float does not support null values")
                }
            } else {
                __maximumAmount = 0f
            }
            // Optional as in fromBundle: an absent key or a stored null both yield a null
            // beneficiary.
            val __beneficiary: Beneficiary?
            if (savedStateHandle.contains("beneficiary")) {
                if (Parcelable::class.java.isAssignableFrom(Beneficiary::class.java) ||
                    Serializable::class.java.isAssignableFrom(Beneficiary::class.java)
                ) {
                    __beneficiary = savedStateHandle.get<Beneficiary?>("beneficiary")
                } else {
                    throw UnsupportedOperationException(Beneficiary::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __beneficiary = null
            }
            // The nullable Float and Int locals are smart cast to non-null after their checks,
            // which lets them fill the primitive constructor parameters in the same positional
            // order as fromBundle uses.
            return PaymentAmountFragmentArgs(__tier, __qrTip, __discount, __transactionAmount,
                __qrMerchant, __transactionToken, __inquiryId, __fundInquiriesPaymentMethodId,
                __createdAt, __maximumAmount, __beneficiary)
        }
    }
}
