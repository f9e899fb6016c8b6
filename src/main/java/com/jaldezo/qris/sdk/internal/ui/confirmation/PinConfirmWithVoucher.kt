/*
 * Callback that submits the entered PIN as a QRIS transaction through the fragment's view model,
 * including the fragment's selected voucher.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum

internal class PinConfirmWithVoucher(
    private val fragment: ConfirmationFragment,
    private val currentSelectedPaymentMethod: PaymentMethodEnum,
) : (String) -> Unit {
    override fun invoke(pin: String) {
        // The voucher and card are read when invoked; the fund identifier is null when no card is
        // selected.
        fragment.viewModel.requestTransactionQris(
            pin,
            fragment.args.confirmationNavArgs.transactionToken,
            fragment.selectedVoucher,
            fragment.args.confirmationNavArgs.inquiryId,
            fragment.args.confirmationNavArgs.transactionAmount,
            fragment.args.confirmationNavArgs.tipAmount,
            fragment.args.confirmationNavArgs.adminFee,
            currentSelectedPaymentMethod,
            fragment.selectedPaymentMethodApCard?.fundIdentifier,
        )
    }
}
