/*
 * Describes one transaction's detail as decoded from JSON through the Moshi Json annotation,
 * imported here as m65, which names each key. Beside the scalar fields it nests a fixed status
 * set, labelled extra rows and a payment-method breakdown. All properties are non-null.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json as m65

data class TransactionDetailContentResponse(
    @m65(name = "id") val id: Int,
    @m65(name = "title") val title: String,
    @m65(name = "datetime") val datetime: String,
    @m65(name = "status") val status: Status,
    @m65(name = "statusTitle") val statusTitle: String,
    @m65(name = "amount") val amount: Double,
    @m65(name = "amountFormatted") val amountFormatted: String,
    @m65(name = "selfHref") val selfHref: String,
    @m65(name = "detailAdditionalData") val detailAdditionalData: List<AdditionalData>,
    @m65(name = "paymentMethods") val paymentMethods: List<AdditionalDataPaymentMethod>
) {
    /**
     * Moshi matches status values to these four constant names, so no other status string maps to
     * a constant.
     */
    enum class Status {
        SUCCESS,
        PENDING,
        PROCESSING,
        VOID
    }

    data class AdditionalData(
        @m65(name = "key") val key: String,
        @m65(name = "value") val value: String,
        @m65(name = "label") val label: String,
        @m65(name = "copyable") val copyable: Boolean
    )

    /**
     * This amount is a String, unlike the top-level Double amount.
     */
    data class AdditionalDataPaymentMethod(
        @m65(name = "type") val type: String,
        @m65(name = "title") val title: String,
        @m65(name = "amount") val amount: String
    )
}
