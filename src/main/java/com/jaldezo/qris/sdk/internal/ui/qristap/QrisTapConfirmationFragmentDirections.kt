/*
 * Builds the navigation action that moves from the QRIS tap confirmation screen to the transaction
 * result screen and carries the transaction details there. The companion factory wraps its
 * parameters in a data class that implements NavDirections. When the navigation library reads
 * arguments, each field is packed into a Bundle under a key equal to its property name. The
 * receiving screen has to read those same keys.
 */
package com.jaldezo.qris.sdk.internal.ui.qristap

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import java.io.Serializable

public class QrisTapConfirmationFragmentDirections private constructor() {
  public data class
      /**
       * Being a data class, equality and hashing use all twelve constructor properties. adminFee
       * becomes "0" when a caller leaves it out.
       */
      ActionQrisTapConfirmationFragmentToTransactionResultFragment(
    public val referenceNumber: String?,
    public val transactionId: String,
    public val status: String,
    public val merchantName: String,
    public val createdAt: String,
    public val amount: String,
    public val qrType: String,
    public val transactionHistoryResult: TransactionHistoryResult,
    public val paymentMethod: String,
    public val discount: String,
    public val totalAmount: String,
    public val adminFee: String = "0",
  ) : NavDirections {
    // The id has to name an action defined in the navigation graph for the current destination.
    override public val actionId: Int =
        R.id.action_qrisTapConfirmationFragment_to_transactionResultFragment

    override public val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changing a returned Bundle does not change the
        // action.
        val result = Bundle()
        // referenceNumber is the only nullable field, and a null is still stored under its key.
        result.putString("referenceNumber", this.referenceNumber)
        result.putString("transactionId", this.transactionId)
        result.putString("status", this.status)
        result.putString("merchantName", this.merchantName)
        result.putString("createdAt", this.createdAt)
        result.putString("amount", this.amount)
        result.putString("qrType", this.qrType)
        // The check looks at the declared class, not the instance, so every call takes the same
        // branch. Parcelable is tested first, so a type that implements both interfaces is stored
        // as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
          result.putParcelable("transactionHistoryResult",
              this.transactionHistoryResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
          result.putSerializable("transactionHistoryResult",
              this.transactionHistoryResult as Serializable)
        } else {
          // This is reached only if TransactionHistoryResult implements neither interface, and
          // then reading arguments throws instead of returning a Bundle.
          throw UnsupportedOperationException(TransactionHistoryResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("paymentMethod", this.paymentMethod)
        result.putString("discount", this.discount)
        result.putString("totalAmount", this.totalAmount)
        result.putString("adminFee", this.adminFee)
        return result
      }
  }

  public companion object {
    /**
     * Returns the NavDirections interface, so callers do not depend on the data class. The
     * adminFee default matches the constructor's default.
     */
    public fun actionQrisTapConfirmationFragmentToTransactionResultFragment(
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
    ): NavDirections = ActionQrisTapConfirmationFragmentToTransactionResultFragment(
      referenceNumber = referenceNumber,
      transactionId = transactionId,
      status = status,
      merchantName = merchantName,
      createdAt = createdAt,
      amount = amount,
      qrType = qrType,
      transactionHistoryResult = transactionHistoryResult,
      paymentMethod = paymentMethod,
      discount = discount,
      totalAmount = totalAmount,
      adminFee = adminFee
    )
  }
}
