/*
 * Holds voucher validation as one of two view states: voucher selected, with previous and selected
 * cards and an optional applied voucher, or none selected, with just the card.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate

import com.jaldezo.qris.sdk.internal.base.BaseViewState
import com.jaldezo.qris.sdk.internal.shared.component.ApCard
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData

/**
 * Sealed, so a when over these states needs no else branch.
 */
internal sealed interface VoucherValidationState: BaseViewState {
    data class VoucherSelected(
        var previousCard: ApCard,
        var selectedCard: ApCard,
        var appliedVoucher: ApplyVoucherViewData?
    ) : VoucherValidationState

    data class NoVoucherSelected(
        var selectedCard: ApCard
    ) : VoucherValidationState
}
