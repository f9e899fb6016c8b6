/*
 * Moves the confirmation screen to the business account tab and drops any voucher. The shared skip
 * flag is set first, so the personal-tab revert callbacks do nothing afterwards. When the selected
 * card has a value, the card is cached for the business tab, the voucher and discount are cleared,
 * the bottom bar and instant top-up are disabled, and data is reloaded. The state must be
 * VoucherSelected, or the cast throws.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import android.view.View
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.PaymentMethodCardComponent
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.VoucherValidationState
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class SwitchToBusinessTabWithoutVoucher(
    private val shouldSkipRevertingTab: Ref.BooleanRef,
    private val state: VoucherValidationState,
    private val fragment: ConfirmationFragment,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        shouldSkipRevertingTab.element = true
        // When the selected card's value is blank nothing else changes, but the flag above is
        // already set, so the personal tab is not restored.
        if ((state as VoucherValidationState.VoucherSelected).selectedCard.value.isNullOrBlank()) {
            return
        }
        // Restore selection cache for BUSINESS tab
        fragment.restoreTabSelectionCache(false)
        // Set current selected business card
        ((state as VoucherValidationState.VoucherSelected).selectedCard as? PaymentMethodCardComponent)?.let { card ->
            fragment.selectedPaymentMethodApCardBisnis = card
            fragment.rememberSelectedCardForTab(card)
        }
        fragment.selectedPaymentMethod = PaymentMethodEnum.BUSINESS_ACCOUNT
        // BUSINESS_ACCOUNT was just selected, so the first condition holds and only tipAmount
        // decides: 2000.0 shows the alert and 0.0 hides it.
        fragment.binding.alertInfoTip.visibility = if (fragment.selectedPaymentMethod != PaymentMethodEnum.BALANCE &&
            fragment.args.confirmationNavArgs.tipAmount > 0.0
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        fragment.binding.compVoucher.showSelectedVoucherInfo(null)
        fragment.selectedVoucher = null
        // Passes null so the view model validates with no voucher, matching selectedVoucher being
        // cleared above.
        fragment.viewModel.validateDiscount(null)
        fragment.binding.bottomBar.btnSingleAndDetailDisable = true
        fragment.deactivateInstantTopUpMenu()
        // Cleared before loadData so the payment methods for the new tab are treated as not yet
        // loaded.
        fragment.paymentMethodsLoaded = false
        fragment.binding.paymentMethod.requestVoucherValidationOnNextBusinessTab()
        fragment.binding.paymentMethod.changeNavLocation(fragment.TAB_BUSINESS_INDEX)
        fragment.loadData()
    }
}
