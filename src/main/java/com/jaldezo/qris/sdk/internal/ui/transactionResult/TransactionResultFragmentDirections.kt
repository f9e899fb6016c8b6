/*
 * Builds the navigation action from the transaction result screen to the transaction detail screen
 * and packs its arguments into a Bundle. The companion factory returns the data-class action. Its
 * arguments getter builds a new Bundle on each read, with keys that match the property names.
 */
package com.jaldezo.qris.sdk.internal.ui.transactionResult

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import java.io.Serializable

public class TransactionResultFragmentDirections private constructor() {
  public companion object {
    /**
     * qrType defaults to an empty string, so callers that leave it out still store "" under
     * "qrType" and never null.
     */
    public fun actionToTransactionDetailFragment(
      transactionId: String,
      transactionHistoryResult: TransactionHistoryResult,
      paymentMethod: String,
      referenceNumber: String?,
      qrType: String = ""
    ): NavDirections = ActionToTransactionDetailFragment(transactionId, transactionHistoryResult,
        paymentMethod, referenceNumber, qrType)
  }

  public data class ActionToTransactionDetailFragment(
    public val transactionId: String,
    public val transactionHistoryResult: TransactionHistoryResult,
    public val paymentMethod: String,
    public val referenceNumber: String?,
    public val qrType: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToTransactionDetailFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("transactionId", this.transactionId)
        // The declared class is checked at runtime, Parcelable first, so a class that implements
        // both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
          result.putParcelable("transactionHistoryResult", this.transactionHistoryResult as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
          result.putSerializable("transactionHistoryResult", this.transactionHistoryResult as
              Serializable)
        } else {
          // Reached only when the class is neither, so reading arguments throws instead of
          // returning a Bundle without this entry.
          throw UnsupportedOperationException(TransactionHistoryResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("paymentMethod", this.paymentMethod)
        // A null referenceNumber is stored under its key as null.
        result.putString("referenceNumber", this.referenceNumber)
        result.putString("qrType", this.qrType)
        return result
      }
  }
}
