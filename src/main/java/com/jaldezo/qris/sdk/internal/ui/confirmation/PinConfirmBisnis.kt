/*
 * Callback that submits the entered PIN as a QRIS transaction through the fragment's view model,
 * without a voucher.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum

internal class PinConfirmBisnis(
    private val fragment: ConfirmationFragment,
    private val currentSelectedPaymentMethod: PaymentMethodEnum,
) : (String) -> Unit {
    override fun invoke(pin: String) {
        // The card's fund identifier is read when invoked and is null when no business card is
        // selected.
        fragment.viewModel.requestTransactionQris(
            pin,
            fragment.args.confirmationNavArgs.transactionToken,
            null,
            fragment.args.confirmationNavArgs.inquiryId,
            fragment.args.confirmationNavArgs.transactionAmount,
            fragment.args.confirmationNavArgs.tipAmount,
            fragment.args.confirmationNavArgs.adminFee,
            currentSelectedPaymentMethod,
            fragment.selectedPaymentMethodApCardBisnis?.fundIdentifier,
        )
    }
}
