/*
 * Status-update body; an instance built with no arguments sends "PROCESSING".
 */
package com.jaldezo.qris.sdk.internal.data.models.request

import com.squareup.moshi.Json as m65

data class InitiatedUpdateRequest(
    @m65(name = "transactionStatus") val transactionStatus: String? = "PROCESSING"
)
