/*
 * Closed set of immutable states for amount entry, so an exhaustive `when` must handle each one;
 * only the restored and percentage-tip variants carry a tip string beside the amount.
 */
package com.jaldezo.qris.sdk.internal.ui.paymentAmount.viewstate

sealed interface PaymentAmountState {
    data class WithinNominalLimitAmount(
        val amount: String,
        val actionState: Boolean,
    ) : PaymentAmountState

    data class RestoredAmount(
        val amount: String,
        val tipAmount: String,
        val actionState: Boolean,
    ) : PaymentAmountState

    data class WithinNominalLimitWithPercentageTipAmount(
        val amount: String,
        val tipAmount: String,
        val actionState: Boolean,
    ) : PaymentAmountState

    data class WithinTipLimitAmount(
        val amount: String,
        val actionState: Boolean,
    ) : PaymentAmountState

    /**
     * Singletons with no fields, so exceeding a limit reports no amount back.
     */
    data object LimitAmountExceedForPreferred : PaymentAmountState
    data object LimitAmountExceedForClassic : PaymentAmountState
}
