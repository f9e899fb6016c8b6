/*
 * One title and value row, with a key and a flag that marks it copyable.
 */
package com.jaldezo.qris.sdk.internal.ui.transactiondetail.viewdata

internal data class TransactionListViewData(
    val title: String,
    val value: String,
    val key: String,
    val isCopyable: Boolean
)
