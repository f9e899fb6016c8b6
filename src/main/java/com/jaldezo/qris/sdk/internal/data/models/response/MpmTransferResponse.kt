/*
 * Carries a QR transfer result parsed by Moshi, with QR content, status, timestamps and a nested
 * Beneficiary.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code so instances can travel in an Android Parcel; every
 * property is nullable.
 */
@Parcelize
internal data class MpmTransferResponse(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "qrContent")
    val qrContent: String?,
    @Json(name = "expiryTime")
    val expiryTime: Long?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "qrFeature")
    val qrFeature: String?,
    @Json(name = "createdAt")
    val createdAt: String?,
    @Json(name = "updatedAt")
    val updatedAt: String?,
    @Json(name = "expiresAt")
    val expiresAt: String?,
    @Json(name = "beneficiary")
    val beneficiary: Beneficiary?
) : Parcelable
