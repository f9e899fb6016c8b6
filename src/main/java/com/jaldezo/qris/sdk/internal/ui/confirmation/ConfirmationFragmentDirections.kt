/*
 * Builds the navigation requests that leave the confirmation screen. Each nested data class pairs
 * a fixed action id from R.id with a Bundle that its getter builds from the constructor values.
 * The companion object's functions construct these classes and return them typed as NavDirections,
 * so callers reach the classes only through it, because the outer constructor is private. The
 * navigation library reads actionId and arguments from the returned object, so every key string
 * here must match the argument name the destination reads. Object-typed values go in as Parcelable
 * or Serializable based on a class check, and the getter throws UnsupportedOperationException when
 * the class implements neither.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import android.os.Bundle
import android.os.Parcelable
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata.OtpArgs
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata.ConfirmationNavArgs
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ConfirmationFragmentDirections private constructor() {
  /**
   * Holds the values for the transaction result screen. Money values travel as already-formatted
   * strings, not numbers. Only referenceNumber is nullable; putString stores a null under its key
   * instead of skipping it.
   */
  public data class ActionConfirmationFragmentToTransactionResultFragment(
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
    /**
     * Fixed per class, so two instances differing only in argument values still target the same
     * action.
     */
    override val actionId: Int = R.id.action_confirmationFragment_to_transactionResultFragment

    /**
     * Builds a new Bundle on every read, so each navigation call gets its own copy and nothing is
     * cached between reads.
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
        // The check uses the declared class, not the runtime instance, so the same branch is taken
        // on every call. If the class implements both interfaces, Parcelable wins because it is
        // tested first.
        if (Parcelable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
          result.putParcelable("transactionHistoryResult",
              this.transactionHistoryResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransactionHistoryResult::class.java)) {
          result.putSerializable("transactionHistoryResult",
              this.transactionHistoryResult as Serializable)
        } else {
          throw UnsupportedOperationException(TransactionHistoryResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // These puts happen only after the object branch succeeds, so a throw above leaves no
        // partly filled bundle reachable by the caller.
        result.putString("paymentMethod", this.paymentMethod)
        result.putString("discount", this.discount)
        result.putString("totalAmount", this.totalAmount)
        // Falls back to "0" when the caller omits adminFee, so the destination always finds the
        // key.
        result.putString("adminFee", this.adminFee)
        return result
      }
  }

  /**
   * Opens the voucher list with the current selection. Both selections may be null, which covers
   * the case where nothing has been chosen yet. totalPrice is an Int, unlike the string amounts
   * used for the result screen.
   */
  public data class ActionToApplyVoucherListFragment(
    public val selectedVoucher: ApplyVoucherViewData?,
    public val selectedPaymentMethod: String?,
    public val mpan: String,
    public val totalPrice: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.actionToApplyVoucherListFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ApplyVoucherViewData::class.java)) {
          // The cast targets the nullable type, so a null selectedVoucher is stored as a null
          // value under the key instead of failing the cast.
          result.putParcelable("selectedVoucher", this.selectedVoucher as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ApplyVoucherViewData::class.java)) {
          result.putSerializable("selectedVoucher", this.selectedVoucher as Serializable?)
        } else {
          throw UnsupportedOperationException(ApplyVoucherViewData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("selectedPaymentMethod", this.selectedPaymentMethod)
        result.putString("mpan", this.mpan)
        // Stored with putInt, so the destination must read it as an integer argument.
        result.putInt("totalPrice", this.totalPrice)
        return result
      }
  }

  public data class ActionConfirmationFragmentToOtpFragment(
    public val otp: OtpArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_confirmationFragment_to_otpFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OtpArgs::class.java)) {
          // The cast targets the non-null type, which matches the non-null otp property.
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

  /**
   * Passes a confirmation URL and top-up id as plain strings, plus the full ConfirmationNavArgs
   * object.
   */
  public data class ActionConfirmationFragmentToCashInTopUpConfirmationWebViewFragment(
    public val urlConfirmation: String,
    public val initiateTopupId: String,
    public val confirmationNavArgs: ConfirmationNavArgs,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_confirmationFragment_to_cashInTopUpConfirmationWebViewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("urlConfirmation", this.urlConfirmation)
        result.putString("initiateTopupId", this.initiateTopupId)
        if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
          result.putParcelable("confirmationNavArgs", this.confirmationNavArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
          result.putSerializable("confirmationNavArgs", this.confirmationNavArgs as Serializable)
        } else {
          throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * amount is a Long here and is written with putLong. Readers must not expect the string amounts
   * used by the result action.
   */
  public data class ActionConfirmationFragmentToKredivoFragment(
    public val partnerCode: String,
    public val amount: Long,
    public val itemName: String,
    public val itemCode: String,
    public val tenorConfirmationNavArgs: ConfirmationNavArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_confirmationFragment_to_kredivoFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("partnerCode", this.partnerCode)
        result.putLong("amount", this.amount)
        result.putString("itemName", this.itemName)
        result.putString("itemCode", this.itemCode)
        // The same ConfirmationNavArgs type is stored under "tenorConfirmationNavArgs" here but
        // under "confirmationNavArgs" in the web view action. Each destination has to read its own
        // key.
        if (Parcelable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
          result.putParcelable("tenorConfirmationNavArgs",
              this.tenorConfirmationNavArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationNavArgs::class.java)) {
          result.putSerializable("tenorConfirmationNavArgs",
              this.tenorConfirmationNavArgs as Serializable)
        } else {
          throw UnsupportedOperationException(ConfirmationNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Carries no values. ActionOnlyNavDirections supplies only the action id and an empty Bundle.
     */
    public fun actionConfirmationToTopUp(): NavDirections = ActionOnlyNavDirections(R.id.action_confirmation_to_TopUp)

    /**
     * Forwards the arguments positionally in the constructor's order. Changing the order on either
     * side without the other would silently swap the two nullable strings, since both are String?.
     */
    public fun actionToApplyVoucherListFragment(
      selectedVoucher: ApplyVoucherViewData?,
      selectedPaymentMethod: String?,
      mpan: String,
      totalPrice: Int,
    ): NavDirections = ActionToApplyVoucherListFragment(selectedVoucher, selectedPaymentMethod, mpan,
        totalPrice)

    public fun actionConfirmationFragmentToOtpFragment(otp: OtpArgs): NavDirections =
        ActionConfirmationFragmentToOtpFragment(otp)

    /**
     * Repeats the "0" default for adminFee so that calling through the factory without a fee gives
     * the same result as the constructor default.
     */
    public fun actionConfirmationFragmentToTransactionResultFragment(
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
    ): NavDirections = ActionConfirmationFragmentToTransactionResultFragment(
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
      adminFee
    )

    /**
     * Each string is forwarded unchanged. The caller is responsible for a usable URL, since
     * nothing here checks it.
     */
    public fun actionConfirmationFragmentToCashInTopUpConfirmationWebViewFragment(
      urlConfirmation: String,
      initiateTopupId: String,
      confirmationNavArgs: ConfirmationNavArgs,
    ): NavDirections = ActionConfirmationFragmentToCashInTopUpConfirmationWebViewFragment(
      urlConfirmation,
      initiateTopupId,
      confirmationNavArgs
    )

    /**
     * Forwards the values into the class above. Its getter writes them in the order partnerCode,
     * amount, itemName, itemCode, then the object.
     */
    public fun actionConfirmationFragmentToKredivoFragment(
      partnerCode: String,
      amount: Long,
      itemName: String,
      itemCode: String,
      tenorConfirmationNavArgs: ConfirmationNavArgs,
    ): NavDirections = ActionConfirmationFragmentToKredivoFragment(
      partnerCode,
      amount,
      itemName,
      itemCode,
      tenorConfirmationNavArgs
    )
  }
}
