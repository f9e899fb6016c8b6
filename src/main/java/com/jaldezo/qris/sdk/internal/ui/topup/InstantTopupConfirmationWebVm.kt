/*
 * Handles the confirmation step of an instant top-up in two ways. continueInstantTopUp sends an
 * update-payment request for an id and turns the reply into InstantTopUpState values on a shared
 * flow. postMessage parses a JSON string from a web page and, when its responseCode equals
 * SUCCESS_CODE, posts a true event on liveTopUpConfirmed. postMessage and navigateButtonResponse
 * share the isPaymentUpdating flag. postMessage sets it before parsing, and every non-matching
 * path clears it so a later message can try again. After a match the flag stays set, so all
 * further messages are ignored by this view model.
 */
package com.jaldezo.qris.sdk.internal.ui.topup

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.data.models.request.InitiatedUpdateRequest
import com.jaldezo.qris.sdk.internal.data.service.InstantTopUpService
import com.jaldezo.qris.sdk.internal.helpers.EventData
import com.jaldezo.qris.sdk.internal.helpers.failureResponse
import com.jaldezo.qris.sdk.internal.helpers.ioJob
import com.jaldezo.qris.sdk.internal.helpers.networkCall
import com.jaldezo.qris.sdk.internal.helpers.successResponse
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.InstantTopUpState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

internal class InstantTopupConfirmationWebVm(
    private val instantTopUpService: InstantTopUpService
) : ApViewModel() {

    companion object  {
        /**
         * Key read from the parsed web message. optString returns an empty string when the key is
         * missing, and postMessage treats that as an error.
         */
        const val CODE_FIELD_NAME = "responseCode"
        const val SUCCESS_CODE = "20000100"
        const val TIMEOUT_LIMIT = 15000L
    }

    /**
     * Lazy, so the LiveData is created only when it is first accessed.
     */
    private val _liveTopUpConfirmed by lazy {
        MutableLiveData<EventData<Boolean>>()
    }
    val liveTopUpConfirmed: LiveData<EventData<Boolean>>
        get() = _liveTopUpConfirmed

    private val _instantTopUpSharedFlow = ApSharedFlow<InstantTopUpState>()
    val instantTopUpSharedFlow: SharedFlow<InstantTopUpState> = _instantTopUpSharedFlow.asSharedFlow()

    // Lock to prevent multiple simultaneous update payment calls
    private val isPaymentUpdating = AtomicBoolean(false)

    fun continueInstantTopUp(id: String) {
        ioJob {
            val result =
                networkCall { instantTopUpService.updatePayment(id, InitiatedUpdateRequest()) }
            result.successResponse { it.run {
                // Only the prefix is checked, so any code starting with "200" counts as confirmed.
                // The amount is null when topupData is absent.
                if (this.responseCode.startsWith("200")) {
                    _instantTopUpSharedFlow.emit(InstantTopUpState.ConfirmedResult(true, this.topupData?.amount))
                } else {
                    _instantTopUpSharedFlow.emit(InstantTopUpState.ConfirmedResult(false))
                }
            } }
            result.failureResponse { it.run {
                // Only the first detail's code is checked. Four known codes are passed through
                // unchanged as ConfirmedError. Any other code, or an empty or null details list,
                // becomes ConfirmedResult(false).
                if (details?.isNotEmpty() == true) {
                    when (details.firstOrNull()?.code) {
                        "BJJ-TOPUP-LIMIT-EXCEEDED" -> {
                            _instantTopUpSharedFlow.emit(
                                InstantTopUpState.ConfirmedError(
                                    "BJJ-TOPUP-LIMIT-EXCEEDED"
                                )
                            )
                        }

                        "BJJ-TOPUP-INTERNAL-SERVER-ERROR" -> {
                            _instantTopUpSharedFlow.emit(
                                InstantTopUpState.ConfirmedError(
                                    "BJJ-TOPUP-INTERNAL-SERVER-ERROR"
                                )
                            )
                        }

                        "BJJ-TOPUP-BALANCE-INSUFFICIENT" -> {
                            _instantTopUpSharedFlow.emit(
                                InstantTopUpState.ConfirmedError(
                                    "BJJ-TOPUP-BALANCE-INSUFFICIENT"
                                )
                            )
                        }

                        "BJJ-BALANCE-LIMIT-EXCEEDED" -> {
                            _instantTopUpSharedFlow.emit(
                                InstantTopUpState.ConfirmedError(
                                    "BJJ-BALANCE-LIMIT-EXCEEDED"
                                )
                            )
                        }

                        else -> {
                            _instantTopUpSharedFlow.emit(InstantTopUpState.ConfirmedResult(false))
                        }
                    }
                } else {
                    _instantTopUpSharedFlow.emit(InstantTopUpState.ConfirmedResult(false))
                }
            } }
        }
    }

    fun navigateButtonResponse(statusResponse: String) {
        // This is an exact string match. On a match the lock is not cleared, so later postMessage
        // calls return early.
        if (statusResponse == SUCCESS_CODE) {
            this._liveTopUpConfirmed.value = EventData(true)
        } else {
            Log.e("error", "Error with response code: $statusResponse")
            // Clearing the flag lets the next web message be processed.
            isPaymentUpdating.set(false)
        }
    }

    fun postMessage(data: String) {
        val dataFromAstraPlayModule = data
        Log.d("postMessage", dataFromAstraPlayModule)

        // Prevent multiple simultaneous update payment calls
        if (!isPaymentUpdating.compareAndSet(false, true)) {
            Log.d("postMessage", "Already processing payment, ignoring duplicate")
            return
        }

        // The lock is taken before launch, so duplicates are blocked even before this coroutine
        // runs. The work is cancelled together with viewModelScope.
        viewModelScope.launch {
            try {
                // The web side may send the JSON as a quoted, escaped string. For example,
                // "{\"responseCode\":\"X\"}" has its outer quotes trimmed and \" turned into ",
                // which gives {"responseCode":"X"}.
                val normalizedData = dataFromAstraPlayModule
                    .trim('"')
                    .replace("\\\"", "\"")
                // Input that is not valid JSON throws here and is handled by the catch, which
                // releases the lock.
                val jObject = JSONObject(normalizedData)

                val responseCodeField = jObject.optString(CODE_FIELD_NAME)
                if (!responseCodeField.isNullOrEmpty()) {
                    navigateButtonResponse(responseCodeField)
                } else {
                    Log.d("postMessageDataError", "Response code is empty or null")
                    // Reset lock on error
                    isPaymentUpdating.set(false)
                }
            } catch (e: Exception) {
                // e.message can be null, and toString then logs the text "null".
                Log.e("error postMessage", e.message.toString())
                // Reset lock on exception
                isPaymentUpdating.set(false)
            }
        }
    }
}
