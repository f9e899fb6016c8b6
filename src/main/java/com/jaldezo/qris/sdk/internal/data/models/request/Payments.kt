/*
 * Describes one payment entry with mutable fields, so a caller can create a default instance and
 * fill it in step by step.
 */
package com.jaldezo.qris.sdk.internal.data.models.request

import java.io.Serializable

import com.squareup.moshi.Json as m65

data class Payments(
    @field:m65(name = "method") var method: String? = "",
    @field:m65(name = "amount") var amount: String = "0",
    @field:m65(name = "partner") var partner: String? = "",
    @field:m65(name = "tenor") var tenor: String? = "",
    @field:m65(name = "code") var code: String? = "",
    @field:m65(name = "identifier") var identifier: String? = ""
) : Serializable
