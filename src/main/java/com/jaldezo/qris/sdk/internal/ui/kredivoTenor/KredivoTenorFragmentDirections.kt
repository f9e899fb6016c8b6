/*
 * Builds the navigation directions used to leave the Kredivo tenor screen for the transaction
 * result and webview screens, plus a move from the confirmation screen to the OTP screen. Each
 * nested data class pairs a fixed action id with an arguments getter that packs its fields into a
 * Bundle under string keys, which the destination must read back under the same names. Callers get
 * these objects from the companion factories as plain NavDirections and hand them to a navigation
 * controller. Object-typed arguments are stored as Parcelable when their class implements it, as
 * Serializable otherwise, and the getter throws if the class implements neither.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.OtpArgs
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata.ConfirmationNavArgs
import java.io.Serializable

/**
 * The constructor is private, so this class is never instantiated and serves only as a holder for
 * the nested types and the companion factories.
 */
class KredivoTenorFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with equal field values compare equal, which includes the
     * nested transaction history object.
     */
    data class ActionKredivoTenorFragmentToTransactionResultFragment(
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
    ) : NavDirections {
        /**
         * This id must match an action declared in the navigation graph resources, or navigating
         * with it fails at runtime.
         */
        override val actionId: Int = R.id.action_kredivoTenorFragment_to_transactionResultFragment

        override val arguments: Bundle
            @SuppressWarnings("CyclomaticComplexMethod")
            get() {
                // A new Bundle is built on every read of arguments, so editing a returned Bundle
                // does not change this object or later results.
                val result = Bundle()
                // referenceNumber may be null, in which case the key is still written with a null
                // value.
                result.putString("referenceNumber", this.referenceNumber)
                result.putString("transactionId", this.transactionId)
                result.putString("status", this.status)
                result.putString("merchantName", this.merchantName)
                result.putString("createdAt", this.createdAt)
                result.putString("amount", this.amount)
                result.putString("qrType", this.qrType)
                // The check inspects the declared class rather than the runtime instance, and
                // Parcelable is tried first, so a type implementing both interfaces is always
                // stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
                    result.putParcelable("transactionHistoryResult", this.transactionHistoryResult as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
                    result.putSerializable("transactionHistoryResult", this.transactionHistoryResult as
                            Serializable)
                } else {
                    // This branch is reached only when the class implements neither interface, and
                    // the exception surfaces when arguments is read during navigation.
                    throw UnsupportedOperationException(TransactionHistoryResult::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("paymentMethod", this.paymentMethod)
                result.putString("discount", this.discount)
                result.putString("totalAmount", this.totalAmount)
                // adminFee falls back to "0" when the caller omits it, so this key is always
                // present in the Bundle.
                result.putString("adminFee", this.adminFee)
                return result
            }
    }

    data class ActionConfirmationFragmentToOtpFragment(
        val otp: OtpArgs
    ) : NavDirections {
        override val actionId: Int = R.id.action_confirmationFragment_to_otpFragment

        override val arguments: Bundle
            @SuppressWarnings("CyclomaticComplexMethod")
            get() {
                val result = Bundle()
                // OtpArgs goes through the same Parcelable-then-Serializable check under the
                // single key "otp".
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
    }

    data class ActionKredivoTenorFragmentToKredivoWebviewFragment(
        val kredivoUrl: String,
        val webviewConfirmationNavArgs: ConfirmationNavArgs,
    ) : NavDirections {
        override val actionId: Int = R.id.action_kredivoTenorFragment_to_kredivoWebviewFragment

        override val arguments: Bundle
            @SuppressWarnings("CyclomaticComplexMethod")
            get() {
                val result = Bundle()
                // The stored key "kredivo_url" differs from the property name, and the webview
                // destination has to read exactly this key.
                result.putString("kredivo_url", this.kredivoUrl)
                if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
                    result.putParcelable("webviewConfirmationNavArgs", this.webviewConfirmationNavArgs as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
                    result.putSerializable("webviewConfirmationNavArgs", this.webviewConfirmationNavArgs
                            as Serializable)
                } else {
                    throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Exposes the concrete action only through the NavDirections type, and keeps the same "0"
         * default for adminFee.
         */
        public fun actionKredivoTenorFragmentToTransactionResultFragment(
            referenceNumber: String?,
            transactionId: String,
            status: String,
            merchantName: String,
            createdAt: String,
            amount: String,
            qrType: String,
            transactionHistoryResult: TransactionHistoryResult,
            paymentMethod: String,
            discount: String,
            totalAmount: String,
            adminFee: String = "0",
        ): NavDirections =
            ActionKredivoTenorFragmentToTransactionResultFragment(referenceNumber, transactionId, status,
                merchantName, createdAt, amount, qrType, transactionHistoryResult, paymentMethod, discount,
                totalAmount, adminFee)

        /**
         * Wraps the OTP arguments in a direction whose Bundle carries just the "otp" entry.
         */
        public fun actionConfirmationFragmentToOtpFragment(otp: OtpArgs): NavDirections =
            ActionConfirmationFragmentToOtpFragment(otp)

        /**
         * Pairs the Kredivo URL with the confirmation arguments so the webview screen receives
         * both in one Bundle.
         */
        public fun actionKredivoTenorFragmentToKredivoWebviewFragment(
            kredivoUrl: String,
            webviewConfirmationNavArgs: ConfirmationNavArgs,
        ): NavDirections = ActionKredivoTenorFragmentToKredivoWebviewFragment(kredivoUrl,
            webviewConfirmationNavArgs)
    }
}
