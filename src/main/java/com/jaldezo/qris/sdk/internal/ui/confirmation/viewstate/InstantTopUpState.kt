/*
 * Holds an instant top-up confirmation as one of three Parcelable states: pending with its URL,
 * finished, or failed with error text.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class InstantTopUpState : Parcelable {
    @Parcelize
    data class ConfirmingProcess(
        val initiateTopupId: String,
        val urlConfirmation: String,
    ) : InstantTopUpState()

    /**
     * amount may be null, but defaults to empty text when omitted.
     */
    @Parcelize
    data class ConfirmedResult(
        val isSuccess: Boolean,
        val amount: String? = "",
    ) : InstantTopUpState()

    @Parcelize
    data class ConfirmedError(
        val errorState: String,
    ) : InstantTopUpState()
}
