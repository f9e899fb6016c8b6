/*
 * Asks MpmTransferService for a QR for an amount and remarks inside ioJob, and turns the result
 * into a view state emitted on a shared flow. Observers collect those states through
 * getGenerateQrState, and nothing is emitted until generateQr is called.
 */
package com.jaldezo.qris.sdk.internal.ui.mpmtransfer

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.data.service.MpmTransferService
import com.jaldezo.qris.sdk.internal.helpers.failureResponse
import com.jaldezo.qris.sdk.internal.helpers.ioJob
import com.jaldezo.qris.sdk.internal.helpers.networkCall
import com.jaldezo.qris.sdk.internal.helpers.successResponse
import com.jaldezo.qris.sdk.internal.ui.mpmtransfer.viewstate.MpmTransferViewState
import kotlinx.coroutines.flow.asSharedFlow

internal class MpmTransferVm(private val service: MpmTransferService) : ApViewModel() {

    private val _generateQrState = ApSharedFlow<MpmTransferViewState>()
    /**
     * A read-only view of the mutable flow, so only this view model can emit states.
     */
    private val generateQrState = _generateQrState.asSharedFlow()

    fun generateQr(amount: Long, remarks: String = "") {
        ioJob {

            val response = networkCall { service.generateQr(amount, remarks) }

            response.successResponse {
                _generateQrState.emit(MpmTransferViewState.GenerateQrSuccess(it))
            }

            response.failureResponse {
                // Only the failure's message is passed on to observers.
                _generateQrState.emit(MpmTransferViewState.GenerateQrError(it.message))
            }
        }
    }

    fun getGenerateQrState() = generateQrState
}
