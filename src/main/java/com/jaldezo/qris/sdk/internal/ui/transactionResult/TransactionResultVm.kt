package com.jaldezo.qris.sdk.internal.ui.transactionResult

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.helpers.uiJob
import com.jaldezo.qris.sdk.internal.ui.transactionResult.viewstate.TransactionResultState
import kotlinx.coroutines.flow.asSharedFlow

internal class TransactionResultVm : ApViewModel() {
    private val _transactionResultSharedFlow = ApSharedFlow<TransactionResultState>()
    val transactionResultSharedFlow = _transactionResultSharedFlow.asSharedFlow()

    // Only a pending tap-in gets its own state; any other status goes through the generic check.
    fun validateCpmTapInTransaction(qrType : String, status: String) {
        if(status.equals("pending", true))
            uiJob(this) {
                // qrType is matched case-sensitively. Anything other than exactly "TAP_IN",
                // including empty, emits Cpm.
                val emitStatus = when (qrType) {
                    "TAP_IN" -> TransactionResultState.TapIn
                    else -> TransactionResultState.Cpm
                }
                _transactionResultSharedFlow.emit(emitStatus)
            }
        else validateStatus(status)
    }

    fun validateCpmTransaction(qrType : String, status: String) {
        // Only a success in any letter case emits here. Every other status, pending included, is
        // mapped by validateStatus.
        if(status.equals("success", true))
        uiJob(this) {
            // This is an exact match on "TAP_OUT". Other values emit Cpm.
            val emitStatus = when (qrType) {
                "TAP_OUT" -> TransactionResultState.TapOut
                else -> TransactionResultState.Cpm
            }
            _transactionResultSharedFlow.emit(emitStatus)
        }
        else validateStatus(status)
    }

    /**
     * Unlike the CPM checks, this always emits one of the three MPM transfer states.
     */
    fun validateMpmTransferTransaction(status : String) {
        uiJob(this) {
            when {
                status.equals("success", true) -> _transactionResultSharedFlow.emit(TransactionResultState.MpmTransferSuccess)
                // Processing counts as pending. Any other status, including empty, is treated as
                // failed.
                status.equals("pending", true) || status.equals("processing", true) -> _transactionResultSharedFlow.emit(TransactionResultState.MpmTransferPending)
                else -> _transactionResultSharedFlow.emit(TransactionResultState.MpmTransferFailed)
            }
        }
    }

    /**
     * This is the shared fallback for the CPM checks. Unrecognised or empty statuses emit Failed.
     */
    fun validateStatus(status: String) {
        uiJob(this) {
            when {
                status.lowercase() == "success" -> _transactionResultSharedFlow.emit(
                    TransactionResultState.Success
                )
                status.lowercase() == "pending" || status.lowercase() == "processing" ->
                    _transactionResultSharedFlow.emit(TransactionResultState.Pending)

                else -> _transactionResultSharedFlow.emit(TransactionResultState.Failed)
            }
        }
    }
}
