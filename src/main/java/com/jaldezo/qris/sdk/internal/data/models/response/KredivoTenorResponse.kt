/*
 * Models one installment option decoded from JSON, pairing each numeric amount with a preformatted
 * display string.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json as m65

/**
 * Every field is non-null with no default, so each key must be present to build an instance;
 * amounts are Int, interestRate is the lone Double, and tenure comes as a String.
 */
data class KredivoTenorResponse(
    @field:m65(name = "tenure") val tenure: String,
    @field:m65(name = "tenureFormatted") val tenureFormatted: String,
    @field:m65(name = "baseAmount") val baseAmount: Int,
    @field:m65(name = "baseAmountFormatted") val baseAmountFormatted: String,
    @field:m65(name = "installmentAmount") val installmentAmount: Int,
    @field:m65(name = "installmentAmountFormatted") val installmentAmountFormatted: String,
    @field:m65(name = "monthlyInstallment") val monthlyInstallment: Int,
    @field:m65(name = "monthlyInstallmentFormatted") val monthlyInstallmentFormatted: String,
    @field:m65(name = "serviceFee") val serviceFee: Int,
    @field:m65(name = "serviceFeeFormatted") val serviceFeeFormatted: String,
    @field:m65(name = "interestAmount") val interestAmount: Int,
    @field:m65(name = "interestAmountFormatted") val interestAmountFormatted: String,
    @field:m65(name = "interestRate") val interestRate: Double,
    @field:m65(name = "mdrAmount") val mdrAmount: Int,
    @field:m65(name = "mdrAmountFormatted") val mdrAmountFormatted: String
)
