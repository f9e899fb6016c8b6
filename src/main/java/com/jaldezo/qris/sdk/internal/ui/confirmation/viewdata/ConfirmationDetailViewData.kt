/*
 * Holds one confirmation detail row: its kind, label, amount and visibility flag.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata

import com.jaldezo.qris.sdk.internal.enums.TransactionDetailEnum

data class ConfirmationDetailViewData(
    var type: TransactionDetailEnum,
    var title: String,
    var value: Double,
    var isShown: Boolean,
)
