package com.jaldezo.qris.sdk.internal.data.models.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json

/**
 * Beneficiary represent data of a payment beneficiary.
 *
 */
@Parcelize
data class Beneficiary(

    /** Beneficiary ID. */
    @Json(name = "beneficiaryId")
    val beneficiaryId: String?,

    /** Beneficiary Name is beneficiary name. */
    @Json(name = "beneficiaryName")
    val beneficiaryName: String?,

    /** Beneficiary city is beneficiary city. */
    @Json(name = "beneficiaryCity")
    val beneficiaryCity: String?,

    /** Bank Identifier Code or BIC is bank identification. */
    @Json(name = "bankIdentifierCode")
    val bankIdentifierCode: String?,

    /** Customer PAN is account number. */
    @Json(name = "customerPan")
    val customerPan: String?,

    /** The name of the acquirer. */
    @Json(name = "acquirerName")
    val acquirerName: String?,

    /** The postal code. */
    @Json(name = "postalCode")
    val postalCode: String?,

    /** Country code. */
    @Json(name = "countryCode")
    val countryCode: String?,

    /** Merchant Category Code. */
    @Json(name = "categoryCode")
    val categoryCode: String?

) : Parcelable
