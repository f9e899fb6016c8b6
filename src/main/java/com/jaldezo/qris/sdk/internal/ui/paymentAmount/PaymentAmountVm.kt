/*
 * Keeps the payment amount and tip as keypad digit strings, applies each key press, and accepts
 * the new value only if the resulting total stays within the payer's tier limit. configureTip
 * should run first, because the tipType it sets decides whether totals add a percentage tip or a
 * fixed one, and whether validateTipAmount does anything. Results go out as states: the tip mode
 * on one shared flow, and accepted amounts or limit errors on the other. A rejected key press
 * leaves the stored strings unchanged.
 */
package com.jaldezo.qris.sdk.internal.ui.paymentAmount

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.enums.TierType
import com.jaldezo.qris.sdk.internal.enums.TipType
import com.jaldezo.qris.sdk.internal.helpers.uiJob
import com.jaldezo.qris.sdk.internal.ui.paymentAmount.viewstate.PaymentAmountState
import com.jaldezo.qris.sdk.internal.ui.paymentAmount.viewstate.PaymentTipState
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.QrTip
import kotlinx.coroutines.flow.asSharedFlow

internal class PaymentAmountVm : ApViewModel() {
    private val _paymentAmountSharedFlow = ApSharedFlow<PaymentAmountState>()
    val paymentAmountSharedFlow = _paymentAmountSharedFlow.asSharedFlow()

    private val _paymentTipSharedFlow = ApSharedFlow<PaymentTipState>()
    val paymentTipSharedFlow = _paymentTipSharedFlow.asSharedFlow()

    private var currentAmount: String = "0"
    private var currentTipAmount: String = "0"
    private var tipType = TipType.NONE

    private fun calculatePercentageTipAmount(amount: Double, percentage: Double): Double {
        val percentageValue = percentage / 100
        return amount.times(other = percentageValue)
    }

    /**
     * With a percentage tip, 200000 at 10 gives 200000 + 20000 = 220000; for any other tip type,
     * tipAmount is added instead and percentage is ignored.
     */
    private fun calculateTotalAmount(
        amount: Double,
        percentage: Double = 0.0,
        tipAmount: Double = 0.0
    ): Double {
        return amount.let { amount1 ->
            if (tipType == TipType.PERCENTAGE) {
                amount1 + calculatePercentageTipAmount(amount, percentage)
            } else amount1 + tipAmount
        }
    }

    private fun getTierLimit(type: TierType): Double {
        return when (type) {
            TierType.PREFERRED -> 10_000_000.0
            TierType.CLASSIC -> 2_000_000.0
        }
    }

    /**
     * The limit is inclusive: a total exactly equal to the tier limit is accepted.
     */
    private fun isWithinLimitTotalAmount(totalAmount: Double, type: TierType): Boolean {
        return totalAmount <= getTierLimit(type)
    }

    // An empty input acts as a backspace on the current value.
    private fun processInputAmount(currentValue: String, inputValue: String): String {
        // Traces: "0" plus "5" gives "5"; "7" plus empty gives "0"; "12" plus empty gives "1";
        // "12" plus "3" gives "123".
        return when {
            currentValue == "0" && inputValue.isNotEmpty() -> inputValue
            inputValue.isEmpty() && currentValue.length <= 1 -> "0"
            inputValue.isEmpty() -> currentValue.dropLast(1)
            else -> currentValue + inputValue
        }
    }

    /**
     * tipType is stored before emitting, so later validation uses the new mode; any TipType value
     * not listed emits nothing.
     */
    fun configureTip(qrTip: QrTip) = uiJob {
        tipType = qrTip.type
        when (tipType) {
            TipType.NONE -> {
                _paymentTipSharedFlow.emit(PaymentTipState.WithoutTipAmount)
            }

            TipType.FIXED -> {
                _paymentTipSharedFlow.emit(PaymentTipState.WithFixedTipAmount(qrTip.amount.toString()))
            }

            TipType.PERCENTAGE -> {
                _paymentTipSharedFlow.emit(PaymentTipState.WithPercentageTipAmount(qrTip.percentage))
            }

            TipType.ANY -> {
                _paymentTipSharedFlow.emit(PaymentTipState.WithTipAmount)
            }

            else -> Unit
        }
    }

    /**
     * Re-emits the stored strings, with the flag true when no amount has been entered.
     */
    fun initialValue() = uiJob {
        _paymentAmountSharedFlow.emit(
            PaymentAmountState.RestoredAmount(
                currentAmount, currentTipAmount, currentAmount == "0"
            )
        )
    }

    fun validateNominalAmount(
        inputAmount: String, tier: TierType, percentageTipAmount: Double, tipAmount: Double
    ) = uiJob {
        // The candidate is computed without touching currentAmount, so a rejected press can be
        // dropped.
        val newAmount = processInputAmount(currentAmount, inputAmount)
        val totalAmount =
            calculateTotalAmount(newAmount.toDouble(), percentageTipAmount, tipAmount)

        // Example: CLASSIC with 1990000 and a fixed tip of 20000 totals 2010000, which is over
        // 2000000, so the limit error is emitted and currentAmount keeps its old value.
        if (isWithinLimitTotalAmount(totalAmount, tier)) {
            currentAmount = newAmount
            // For a percentage tip the emptiness flag comes from the total being 0.0; in the other
            // branch it comes from the amount string being "0".
            if (tipType == TipType.PERCENTAGE) {
                val percentageTipValue =
                    calculatePercentageTipAmount(newAmount.toDouble(), percentageTipAmount)
                _paymentAmountSharedFlow.emit(
                    PaymentAmountState.WithinNominalLimitWithPercentageTipAmount(
                        currentAmount, percentageTipValue.toString(), totalAmount == 0.0
                    )
                )
            } else {
                _paymentAmountSharedFlow.emit(
                    PaymentAmountState.WithinNominalLimitAmount(
                        currentAmount, currentAmount == "0"
                    )
                )
            }
        } else {
            if (tier == TierType.CLASSIC) {
                _paymentAmountSharedFlow.emit(PaymentAmountState.LimitAmountExceedForClassic)
            } else {
                _paymentAmountSharedFlow.emit(PaymentAmountState.LimitAmountExceedForPreferred)
            }
        }
    }

    fun validateTipAmount(inputTipAmount: String, tier: TierType) = uiJob {
        // For any tip type other than ANY, tip key presses are ignored and nothing is emitted.
        if (tipType == TipType.ANY) {
            val newTipAmount = processInputAmount(currentTipAmount, inputTipAmount)
            // The total uses the stored amount plus the candidate tip, with percentage 0.0.
            val totalAmount =
                calculateTotalAmount(currentAmount.toDouble(), 0.0, newTipAmount.toDouble())

            if (isWithinLimitTotalAmount(totalAmount, tier)) {
                currentTipAmount = newTipAmount
                _paymentAmountSharedFlow.emit(
                    PaymentAmountState.WithinTipLimitAmount(
                        currentTipAmount, currentAmount == "0"
                    )
                )
            } else {
                if (tier == TierType.CLASSIC) {
                    _paymentAmountSharedFlow.emit(PaymentAmountState.LimitAmountExceedForClassic)
                } else {
                    _paymentAmountSharedFlow.emit(PaymentAmountState.LimitAmountExceedForPreferred)
                }
            }
        }
    }
}
