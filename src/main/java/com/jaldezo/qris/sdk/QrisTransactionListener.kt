package com.jaldezo.qris.sdk

import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult

/**
 * Callbacks the host app receives from the SDK. Set it with QRConfiguration.Builder.setEventListener.
 * Outcome events are delivered when the host activity is resumed again; checkStatusTransaction,
 * onCompleteTransactionHistory and onTransactionOptionsSelected arrive at once.
 */
interface QrisTransactionListener {
    fun onTransactionComplete()
    fun onTransactionFailed()
    fun onTransactionCanceled()
    fun onTransactionForbidden()
    fun onTransactionProcessing()
    fun onShowTransactionHistory()
    fun onCompleteTransactionHistory(result: TransactionHistoryResult)

    /** Result of JaldeZoQris.checkStatus. */
    fun checkStatusTransaction(result: TransactionHistoryResult)

    fun onTransactionExpired() {}
    fun onPinTemporaryBlocked() {}
    fun onPinPermanentBlocked() {}
    fun onOTPTemporaryBlocked() {}
    fun onInsufficientBalance() {}

    /** The user chose an option the host app handles, e.g. upgrading the account tier. */
    fun onTransactionOptionsSelected(option: TransactionOptions, token: String) {}
}
