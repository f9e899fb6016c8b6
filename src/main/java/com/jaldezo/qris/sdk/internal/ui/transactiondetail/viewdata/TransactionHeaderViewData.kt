/*
 * Holds a transaction detail header, with the amount kept both as a number and as preformatted
 * text.
 */
package com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewdata

import com.jaldezo.qris.sdk.internal.enums.BadgeType

internal data class TransactionHeaderViewData(
    val title: String,
    val datetime: String,
    val amount: Double,
    val amountFormatted: String,
    val statusTitle: String,
    val statusColor: BadgeType
)
