package com.jaldezo.qris.sdk.internal.ui.confirmation

import android.util.Log
import com.jaldezo.qris.sdk.internal.shared.component.ApCard
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.VoucherValidationState

/**
 * Emits whether a voucher selection has to be revalidated after the payment method changed.
 *
 * @param [paymentMethod] payment method chip
 * @param [currentPaymentMethod] currently selected payment method
 * @param [appliedVoucher] applied voucher data
 * @param [isShown] when true, no voucher revalidation is emitted
 * */
internal suspend fun ConfirmationVm.emitVoucherValidation(
    paymentMethod: ApCard,
    currentPaymentMethod: ApCard,
    appliedVoucher: ApplyVoucherViewData?,
    isShown: Boolean
) {

    Log.d("TAG", "validateSelectedVoucher: pm ${paymentMethod.value} || current ${currentPaymentMethod.value} || voucher ${appliedVoucher}")
    // Methods are compared by value, not identity. Revalidation is emitted only when nothing is
    // shown, a voucher is applied and the method really changed.
    if (
        (!isShown && appliedVoucher != null) &&
        (paymentMethod.value != currentPaymentMethod.value)
    ) {
        // The previous method is passed first, then the newly picked one.
        _voucherSelectionFlow.emit(


            VoucherValidationState.VoucherSelected(
                currentPaymentMethod,
                paymentMethod,
                appliedVoucher
            )


        )
    } else {
        // Every other case accepts the picked method without touching the voucher.
        _voucherSelectionFlow.emit(
            VoucherValidationState.NoVoucherSelected(selectedCard = paymentMethod)
        )
    }
}
