/*
 * Holds a status-check outcome, either success details with optional transaction ID and feature,
 * or an error message, as a sealed type so `when` can be exhaustive.
 */
package com.jaldezo.qris.sdk.internal.ui.qristap.viewstate

sealed interface QrisTapCheckStatusViewState {
    data class CheckStatusSuccess(
        val status: String,
        val transactionId: Long?,
        val qrFeature: String?
    ) : QrisTapCheckStatusViewState

    data class CheckStatusError(val message: String) : QrisTapCheckStatusViewState
}
