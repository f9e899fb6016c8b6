/*
 * Status-check outcomes: success carries a status string and a transaction id that may be null.
 */
package com.jaldezo.qris.sdk.internal.ui.cpm.viewstate

internal sealed interface QrisCpmCheckStatusViewState {
    data class CheckStatusSuccess(val status : String, val transactionId : Long?) : QrisCpmCheckStatusViewState
    data class CheckStatusError(val message : String) : QrisCpmCheckStatusViewState
}
