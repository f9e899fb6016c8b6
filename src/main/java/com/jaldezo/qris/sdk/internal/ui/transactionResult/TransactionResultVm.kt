/*
 * Maps a transaction's status string, plus the QR type for CPM flows, to one
 * TransactionResultState and emits it on a shared flow that only this class can write to. Each
 * validate method picks a state and emits it inside uiJob. The two CPM methods hand any status
 * they don't handle to validateStatus.
 */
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
        // "pending" with "TAP_IN" emits TapIn, and "PENDING" with any other qrType, including "",
        // emits Cpm. Every other status is passed to validateStatus.
        if(status.equals("pending", true))
            uiJob {
                val emitStatus = when (qrType) {
                    "TAP_IN" -> TransactionResultState.TapIn.INSTANCE
                    else -> TransactionResultState.Cpm.INSTANCE
                }
                _transactionResultSharedFlow.emit(emitStatus)
            }
        else validateStatus(status)
    }

    fun validateCpmTransaction(qrType : String, status: String) {
        // For "SUCCESS", "TAP_OUT" emits TapOut and any other type emits Cpm. qrType is compared
        // case-sensitively, but status is not.
        if(status.equals("success", true))
        uiJob {
            val emitStatus = when (qrType) {
                "TAP_OUT" -> TransactionResultState.TapOut.INSTANCE
                else -> TransactionResultState.Cpm.INSTANCE
            }
            _transactionResultSharedFlow.emit(emitStatus)
        }
        else validateStatus(status)
    }

    fun validateMpmTransferTransaction(status : String) {
        uiJob {
            when {
                status.equals("success", true) -> _transactionResultSharedFlow.emit(TransactionResultState.MpmTransferSuccess.INSTANCE)
                // "processing" counts as pending. Any other value, including an empty string,
                // emits MpmTransferFailed.
                status.equals("pending", true) || status.equals("processing", true) -> _transactionResultSharedFlow.emit(TransactionResultState.MpmTransferPending.INSTANCE)
                else -> _transactionResultSharedFlow.emit(TransactionResultState.MpmTransferFailed.INSTANCE)
            }
        }
    }

    fun validateStatus(status: String) {
        uiJob {
            when {
                status.lowercase() == "success" -> _transactionResultSharedFlow.emit(
                    TransactionResultState.Success.INSTANCE
                )
                // Uses the same case-insensitive mapping as the MPM method, but with the generic
                // states. For example, "Processing" lowercases to "processing" and emits Pending.
                status.lowercase() == "pending" || status.lowercase() == "processing" ->
                    _transactionResultSharedFlow.emit(TransactionResultState.Pending.INSTANCE)

                else -> _transactionResultSharedFlow.emit(TransactionResultState.Failed.INSTANCE)
            }
        }
    }
}
