/*
 * Describes one installment tenor option for display, pairing numeric amounts with preformatted
 * strings for each figure.
 */
package com.jaldezo.qris.sdk.internal.ui.kredivoTenor.viewdata

data class KredivoTenorViewdata(
    val tenure: String,
    val tenureFormatted: String,
    val monthlyInstallmentFormatted: String,

    val baseAmountFormatted: String,
    val installmentAmountFormatted: String,

    val interestAmount: Int,
    val interestAmountFormatted: String,

    val serviceFee: Int,
    val serviceFeeFormatted: String,

    var isSelected: Boolean,
    var mdrAmountFormatted: String,
    var mdrAmount: Int
)
