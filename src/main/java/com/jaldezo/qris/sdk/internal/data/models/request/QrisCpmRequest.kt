/*
 * Body for a CPM QRIS request; type, pin and qrFeature have no defaults, so all must be supplied.
 */
package com.jaldezo.qris.sdk.internal.data.models.request

import java.io.Serializable

import com.squareup.moshi.Json as m65

data class QrisCpmRequest(
    @field:m65(name = "type") var type: CpmType,
    @field:m65(name = "pin") var pin: String,
    @field:m65(name = "qrFeature") var qrFeature: QrFeature
) : Serializable
