/*
 * Defines the two outcomes of QR generation that MpmTransferVm emits: success with the full
 * response, or an error with only a message.
 */
package com.jaldezo.qris.sdk.internal.ui.mpmtransfer.viewstate

import com.jaldezo.qris.sdk.internal.base.BaseViewState
import com.jaldezo.qris.sdk.internal.data.models.response.MpmTransferResponse

internal sealed interface MpmTransferViewState : BaseViewState {
    data class GenerateQrSuccess(val data: MpmTransferResponse) : MpmTransferViewState
    data class GenerateQrError(val message: String) : MpmTransferViewState
}
