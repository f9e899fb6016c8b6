/*
 * Builds the navigation action that moves from the Kredivo webview to a transaction result screen,
 * packing the transaction details under fixed string keys. The outer class has a private
 * constructor, so callers go through the companion factory, which returns the nested data class
 * typed as NavDirections. The navigation component reads actionId and arguments from that object,
 * so the keys written here must match the keys the destination reads.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoWebview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import java.io.Serializable

class KredivoWebviewFragmentDirections private constructor() {
  /**
   * Holds every argument for one navigation. Because it is a data class, two actions with equal
   * fields are equal. adminFee becomes "0" when the caller leaves it out.
   */
  data class ActionKredivoWebviewFragmentToTransactionResultFragment(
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
    val adminFee: String = "0"
  ) : NavDirections {
    override val actionId: Int = R.id.action_kredivoWebviewFragment_to_transactionResultFragment

    /**
     * This is a getter, so every access builds a new Bundle from the current field values.
     * referenceNumber can be null and is then stored as a null string.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("referenceNumber", this.referenceNumber)
        result.putString("transactionId", this.transactionId)
        result.putString("status", this.status)
        result.putString("merchantName", this.merchantName)
        result.putString("createdAt", this.createdAt)
        result.putString("amount", this.amount)
        result.putString("qrType", this.qrType)
        // Parcelable is tested first, so a type that implements both interfaces is written as a
        // Parcelable. The Serializable branch compiles without a cast, so TransactionHistoryResult
        // is statically Serializable.
        if (Parcelable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
          result.putParcelable("transactionHistoryResult", this.transactionHistoryResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
          result.putSerializable("transactionHistoryResult", this.transactionHistoryResult)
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

  companion object {
    /**
     * Passes its arguments, in order, to the data class constructor. adminFee has the same "0"
     * default.
     */
    fun actionKredivoWebviewFragmentToTransactionResultFragment(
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
      adminFee: String = "0"
    ): NavDirections = ActionKredivoWebviewFragmentToTransactionResultFragment(referenceNumber,
        transactionId, status, merchantName, createdAt, amount, qrType, transactionHistoryResult, paymentMethod, discount, totalAmount, adminFee)
  }
}
