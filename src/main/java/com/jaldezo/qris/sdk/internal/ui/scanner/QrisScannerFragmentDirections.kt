/*
 * Builds the NavDirections objects used to leave the scanner screen for one of several
 * destinations, each pairing a fixed action id from R.id with a Bundle of arguments. Destinations
 * that take arguments have a data class whose arguments getter builds a fresh Bundle on every
 * read, keyed by strings the receiving screen must read back under the same names and types.
 * Destinations without arguments use ActionOnlyNavDirections instead. Callers go through the
 * companion functions, which pass their parameters unchanged to the constructors, so defaults
 * declared in both places must stay in step. Object-typed arguments are stored as Parcelable or
 * Serializable, chosen at runtime by checking the declared class.
 */
package com.jaldezo.qris.sdk.internal.ui.scanner

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.data.models.response.Beneficiary
import com.jaldezo.qris.sdk.internal.enums.TierType
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata.ConfirmationNavArgs
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.InstantTopUpState
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.QrMerchant
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.QrTip
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; only its nested classes and
 * companion functions are used.
 */
internal class QrisScannerFragmentDirections private constructor() {
    /**
     * qrContent may be null, and putString stores that null under its key, so the receiver must
     * handle a missing value; id falls back to 0L when not given.
     */
    data class ActionScannerFragmentToCpmFragment(
        public val qrContent: String? = null,
        public val id: Long = 0L
    ) : NavDirections {
        /**
         * Fixed per class, so equal arguments with different destinations can never collide: each
         * action class carries exactly one id.
         */
        public override val actionId: Int = R.id.action_scannerFragment_to_cpmFragment

        public override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so changes to a returned Bundle do not
                // affect later reads.
                val result = Bundle()
                result.putString("qrContent", this.qrContent)
                result.putLong("id", this.id)
                return result
            }
    }

    /**
     * Carries the scanned payment into the amount screen; maximumAmount defaults to 0.0F and
     * beneficiary to null when the caller omits them.
     */
    data class ActionScannerFragmentToPaymentAmountFragment(
        public val tier: TierType,
        public val qrTip: QrTip,
        public val discount: Float,
        public val transactionAmount: Float,
        public val qrMerchant: QrMerchant,
        public val transactionToken: String,
        public val inquiryId: Int,
        public val fundInquiriesPaymentMethodId: Int,
        public val createdAt: String,
        public val maximumAmount: Float = 0.0F,
        public val beneficiary: Beneficiary? = null
    ) : NavDirections {
        public override val actionId: Int = R.id.action_scannerFragment_to_paymentAmountFragment

        /**
         * Silences the compiler warning for the casts below, each of which runs only on the branch
         * whose isAssignableFrom check passed.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried first, so a type implementing both interfaces is stored as
                // Parcelable. A Java or Kotlin enum is Serializable, so an enum TierType takes the
                // second branch. If neither check passes, the exception is thrown when arguments
                // is read, not when the object is built.
                if (Parcelable::class.java.isAssignableFrom(TierType::class.java)) {
                    result.putParcelable("tier", this.tier as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TierType::class.java)) {
                    result.putSerializable("tier", this.tier as Serializable)
                } else {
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
                // Float values are stored as they are, with no rounding or range check; for
                // example, a discount of 2.5 is read back as 2.5.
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
                result.putString("transactionToken", this.transactionToken)
                result.putInt("inquiryId", this.inquiryId)
                result.putInt("fundInquiriesPaymentMethodId", this.fundInquiriesPaymentMethodId)
                result.putString("createdAt", this.createdAt)
                result.putFloat("maximumAmount", this.maximumAmount)
                // Unlike the other object arguments, this branch has no else, so if Beneficiary
                // were neither Parcelable nor Serializable the key would be left out rather than
                // an exception thrown. A null beneficiary passes through the nullable cast and is
                // stored as null.
                if (Parcelable::class.java.isAssignableFrom(Beneficiary::class.java)) {
                    result.putParcelable("beneficiary", this.beneficiary as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Beneficiary::class.java)) {
                    result.putSerializable("beneficiary", this.beneficiary as Serializable?)
                }
                return result
            }
    }

    /**
     * amount is a Long that defaults to 0L and is the only argument this destination receives.
     */
    data class ActionScannerFragmentToMpmTransferFragment(
        public val amount: Long = 0L
    ) : NavDirections {
        public override val actionId: Int = R.id.action_scannerFragment_to_mpmTransferFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("amount", this.amount)
                return result
            }
    }

    /**
     * instantTopUpState is nullable, but the checks below depend only on its class, so a null
     * value is still written under its key.
     */
    data class ActionScannerFragmentToConfirmationFragment(
        public val confirmationNavArgs: ConfirmationNavArgs,
        public val instantTopUpState: InstantTopUpState?
    ) : NavDirections {
        public override val actionId: Int = R.id.action_scannerFragment_to_confirmationFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The same Parcelable-then-Serializable order as above; ConfirmationNavArgs is
                // required, so there is no nullable cast here.
                if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
                    result.putParcelable("confirmationNavArgs",
                            this.confirmationNavArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)
                        ) {
                    result.putSerializable("confirmationNavArgs",
                            this.confirmationNavArgs as Serializable)
                } else {
                    throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(InstantTopUpState::class.java)) {
                    result.putParcelable("instantTopUpState", this.instantTopUpState as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(InstantTopUpState::class.java)
                        ) {
                    result.putSerializable("instantTopUpState",
                            this.instantTopUpState as Serializable?)
                } else {
                    // Thrown based on the declared type alone, even when instantTopUpState is
                    // null, whenever InstantTopUpState implements neither interface.
                    throw UnsupportedOperationException(InstantTopUpState::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Here beneficiary is required, so unlike the payment-amount action, an unsupported
     * Beneficiary type throws instead of being skipped.
     */
    data class ActionScannerFragmentToMpmTransferPaymentFragment(
        public val beneficiary: Beneficiary,
        public val transactionToken: String,
        public val inquiryId: Int,
        public val fundInquiriesPaymentMethodId: Int,
        public val createdAt: String,
        public val maximumAmount: Float = 0.0F
    ) : NavDirections {
        public override val actionId: Int = R.id.action_scannerFragment_to_mpmTransferPaymentFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Beneficiary::class.java)) {
                    result.putParcelable("beneficiary", this.beneficiary as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Beneficiary::class.java)) {
                    result.putSerializable("beneficiary", this.beneficiary as Serializable)
                } else {
                    throw UnsupportedOperationException(Beneficiary::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("transactionToken", this.transactionToken)
                result.putInt("inquiryId", this.inquiryId)
                result.putInt("fundInquiriesPaymentMethodId", this.fundInquiriesPaymentMethodId)
                result.putString("createdAt", this.createdAt)
                // Always written, so the receiver sees 0.0F rather than a missing key when the
                // caller relied on the default.
                result.putFloat("maximumAmount", this.maximumAmount)
                return result
            }
    }

    /**
     * Every factory is declared to return NavDirections, which hides the concrete action class
     * from callers.
     */
    public companion object {
        /**
         * ActionOnlyNavDirections carries only the action id, so the destination receives no
         * arguments.
         */
        public fun actionScannerFragmentToFaqFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_scannerFragment_to_faqFragment)

        /**
         * Defaults repeat those of the data class, so omitting both parameters yields qrContent
         * null and id 0L.
         */
        public fun actionScannerFragmentToCpmFragment(
            qrContent: String? = null,
            id: Long = 0L
        ): NavDirections = ActionScannerFragmentToCpmFragment(qrContent, id)

        /**
         * Parameters are forwarded in declaration order; swapping the two Int ids or the two Float
         * amounts at a call site would still compile, because the types match.
         */
        public fun actionScannerFragmentToPaymentAmountFragment(
            tier: TierType,
            qrTip: QrTip,
            discount: Float,
            transactionAmount: Float,
            qrMerchant: QrMerchant,
            transactionToken: String,
            inquiryId: Int,
            fundInquiriesPaymentMethodId: Int,
            createdAt: String,
            maximumAmount: Float = 0.0F,
            beneficiary: Beneficiary? = null
        ): NavDirections = ActionScannerFragmentToPaymentAmountFragment(tier, qrTip, discount,
                transactionAmount, qrMerchant, transactionToken, inquiryId,
                fundInquiriesPaymentMethodId, createdAt, maximumAmount, beneficiary)

        /**
         * Calling this with no argument navigates with amount 0L.
         */
        public fun actionScannerFragmentToMpmTransferFragment(amount: Long = 0L): NavDirections =
                ActionScannerFragmentToMpmTransferFragment(amount)

        public fun
                actionScannerFragmentToConfirmationFragment(confirmationNavArgs: ConfirmationNavArgs,
                instantTopUpState: InstantTopUpState?): NavDirections =
                ActionScannerFragmentToConfirmationFragment(confirmationNavArgs, instantTopUpState)

        /**
         * Takes no arguments, like the FAQ action.
         */
        public fun actionScannerFragmentToQrisTapOnboarding(): NavDirections =
                ActionOnlyNavDirections(R.id.action_scannerFragment_to_qrisTapOnboarding)

        public fun
                actionScannerFragmentToQrisTapConfirmationFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_scannerFragment_to_qrisTapConfirmationFragment)

        /**
         * maximumAmount is the only optional parameter and defaults to 0.0F, the same default as
         * the data class constructor.
         */
        public fun actionScannerFragmentToMpmTransferPaymentFragment(
            beneficiary: Beneficiary,
            transactionToken: String,
            inquiryId: Int,
            fundInquiriesPaymentMethodId: Int,
            createdAt: String,
            maximumAmount: Float = 0.0F
        ): NavDirections = ActionScannerFragmentToMpmTransferPaymentFragment(beneficiary,
                transactionToken, inquiryId, fundInquiriesPaymentMethodId, createdAt,
                maximumAmount)
    }
}
