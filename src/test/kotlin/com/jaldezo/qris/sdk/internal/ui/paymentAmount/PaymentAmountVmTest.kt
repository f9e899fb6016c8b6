/*
 * Drives PaymentAmountVm key by key, as the amount keypad does, and checks the states it emits
 * against the Classic and Preferred limits, with a fixed, percentage or freely typed tip. Each
 * test first calls configureTip and then types through the type helper. That helper sends every
 * character of a string to validateNominalAmount and returns only the state after the last key.
 * Keys from earlier calls in the same test stay in the amount, so every test reads as one running
 * sequence of presses.
 */
package com.jaldezo.qris.sdk.internal.ui.paymentAmount

import com.jaldezo.qris.sdk.internal.enums.TierType
import com.jaldezo.qris.sdk.internal.enums.TipType
import com.jaldezo.qris.sdk.internal.ui.UiStubSupport.awaitState
import com.jaldezo.qris.sdk.internal.ui.paymentAmount.viewstate.PaymentAmountState
import com.jaldezo.qris.sdk.internal.ui.paymentAmount.viewstate.PaymentTipState
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.QrTip
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Keypad amount and tip on the amount screen, against the tier limits. */
@RunWith(RobolectricTestRunner::class)
class PaymentAmountVmTest {
    /**
     * JUnit 4 makes a new test-class instance for each test method, so each test starts with a vm
     * that has no typed amount.
     */
    private val vm = PaymentAmountVm()

    /**
     * Splits the digits into one-character keys, and an empty string into a single "" key.
     * Example: after "199500", type("0", …) sends only "0", which makes the amount "1995000".
     */
    private fun type(digits: String, tier: TierType, percentage: Double = 0.0, tip: Double = 0.0): PaymentAmountState {
        // "" is the backspace key
        val keys = if (digits.isEmpty()) listOf("") else digits.map { it.toString() }
        // Every key but the last is still sent through awaitState, so the vm has seen all earlier
        // keys in order before the last one goes in; their states are dropped.
        keys.dropLast(1).forEach { d -> awaitState(vm.paymentAmountSharedFlow) { vm.validateNominalAmount(d, tier, percentage, tip) } }
        return awaitState(vm.paymentAmountSharedFlow) { vm.validateNominalAmount(keys.last(), tier, percentage, tip) }
    }

    @Test
    fun classicLimitCountsTheFixedTipAndKeepsTheLastAcceptedAmount() {
        // The fixed tip comes back as the Double's text, so 5 000.0 reads "5000.0".
        assertEquals(PaymentTipState.WithFixedTipAmount("5000.0"),
            awaitState(vm.paymentTipSharedFlow) { vm.configureTip(QrTip(5_000.0, 0.0, TipType.FIXED)) })
        assertEquals(PaymentAmountState.WithinNominalLimitAmount("199500", false), type("199500", TierType.CLASSIC, tip = 5_000.0))
        // 1.995.000 + 5.000 is exactly the limit; one more digit is refused and the amount stays.
        assertEquals(PaymentAmountState.WithinNominalLimitAmount("1995000", false), type("0", TierType.CLASSIC, tip = 5_000.0))
        // The "1" would make 19 950 001 plus the 5 000 tip, which is over the Classic limit, so
        // the limit state is emitted instead of a new amount.
        assertEquals(PaymentAmountState.LimitAmountExceedForClassic, type("1", TierType.CLASSIC, tip = 5_000.0))
        // One backspace takes 1995000 back to 199500, which shows the refused "1" was never added
        // to the amount.
        assertEquals(PaymentAmountState.WithinNominalLimitAmount("199500", false), type("", TierType.CLASSIC, tip = 5_000.0))
    }

    @Test
    fun percentageTipFollowsTheAmountAndPreferredLimitIsTenMillion() {
        awaitState(vm.paymentTipSharedFlow) { vm.configureTip(QrTip(0.0, 10.0, TipType.PERCENTAGE)) }
        // The tip follows the amount: 10 % of 50 000 is 5 000, shown as "5000.0".
        assertEquals(PaymentAmountState.WithinNominalLimitWithPercentageTipAmount("50000", "5000.0", false),
            type("50000", TierType.PREFERRED, percentage = 10.0))
        // 50.000.000 + 10 % is over the Preferred limit.
        assertEquals(PaymentAmountState.LimitAmountExceedForPreferred, type("000", TierType.PREFERRED, percentage = 10.0))
    }

    @Test
    fun anyTipIsTypedOnlyWhenTheQrAllowsIt() {
        // With TipType.ANY the tip is typed by the user, not taken from the QR, so
        // validateTipAmount drives it below.
        awaitState(vm.paymentTipSharedFlow) { vm.configureTip(QrTip(0.0, 0.0, TipType.ANY)) }
        // The amount 1 990 000 is typed first, and the tip keys are then checked against it.
        type("1990000", TierType.CLASSIC)
        // Typing "10000" one key at a time gives a tip of 10 000; 1 990 000 + 10 000 = 2 000 000,
        // the same total that the first test accepts as exactly the Classic limit.
        assertEquals(PaymentAmountState.WithinTipLimitAmount("10000", false),
            "10000".map { d -> awaitState(vm.paymentAmountSharedFlow) { vm.validateTipAmount(d.toString(), TierType.CLASSIC) } }.last())
        // One more "1" turns the tip into 100 001, which puts the total over the Classic limit.
        assertEquals(PaymentAmountState.LimitAmountExceedForClassic,
            awaitState(vm.paymentAmountSharedFlow) { vm.validateTipAmount("1", TierType.CLASSIC) })
    }
}
