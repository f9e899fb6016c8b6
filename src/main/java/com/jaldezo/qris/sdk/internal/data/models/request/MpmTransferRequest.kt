/*
 * Body for an MPM transfer; qrFeature and remarks have defaults, so callers usually supply only
 * amount, which is a Long here.
 */
package com.jaldezo.qris.sdk.internal.data.models.request

import java.io.Serializable

import com.squareup.moshi.Json as m65

data class MpmTransferRequest(
    @field:m65(name = "qrFeature") val qrFeature: String = "MPM_TRANSFER",
    @field:m65(name = "amount") val amount: Long,
    @field:m65(name = "remarks") val remarks: String = ""
) : Serializable
