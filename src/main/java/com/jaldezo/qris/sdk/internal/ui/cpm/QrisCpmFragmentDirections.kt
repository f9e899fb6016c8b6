/*
 * Builds the navigation action from the CPM screen to the transaction result screen. The companion
 * factory wraps its arguments in a data class. That class's actionId names the destination action,
 * and its arguments getter packs every field into a fresh Bundle under keys matching the property
 * names, with adminFee defaulting to "0".
 */
package com.jaldezo.qris.sdk.internal.ui.cpm

import android.os.Bundle
import android.os.Parcelable
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import java.io.Serializable
import androidx.navigation.NavDirections

/**
 * Never instantiated; only its nested action type and companion factory are used.
 */
class QrisCpmFragmentDirections private constructor() {
  public data class ActionCpmFragmentToTransactionResultFragment(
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
    public override val actionId: Int =
        R.id.action_cpmFragment_to_transactionResultFragment

    /**
     * Computed on each read, so every access returns a new Bundle.
     */
    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("referenceNumber", this.referenceNumber)
        result.putString("transactionId", this.transactionId)
        result.putString("status", this.status)
        result.putString("merchantName", this.merchantName)
        result.putString("createdAt", this.createdAt)
        result.putString("amount", this.amount)
        result.putString("qrType", this.qrType)
        // The result object is stored as Parcelable when its class implements that interface,
        // otherwise as Serializable. Parcelable is checked first, so a class implementing both is
        // parceled. If it implements neither, reading arguments throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
          result.putParcelable("transactionHistoryResult", this.transactionHistoryResult as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
          result.putSerializable("transactionHistoryResult",
              this.transactionHistoryResult as Serializable)
        } else {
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
     * Returns the action typed as NavDirections, so callers can hand it straight to navigation;
     * when adminFee is omitted it is "0".
     */
    public fun actionCpmFragmentToTransactionResultFragment(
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
    ): NavDirections = ActionCpmFragmentToTransactionResultFragment(
      referenceNumber,
      transactionId,
      status,
      merchantName,
      createdAt,
      amount,
      qrType,
      transactionHistoryResult,
      paymentMethod,
      discount,
      totalAmount,
      adminFee,
    )
  }
}
