/*
 * Wraps Retrofit calls made from a view model into an ApiResult and sends loading, connectivity
 * and server-state events over the EventBus. networkCall starts the request in viewModelScope as a
 * Deferred and passes it to collectResult, which awaits it, turns exceptions into fields of the
 * result and publishes FINISHED_LOADING. Callers chain successResponse and failureResponse on the
 * returned ApiResult, and errorResult parses an error body into an ErrorResult. ioJob and uiJob
 * launch blocks in viewModelScope on io or main.
 */
package com.jaldezo.qris.sdk.internal.helpers

import androidx.lifecycle.viewModelScope
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.data.models.ApiResult
import com.jaldezo.qris.sdk.internal.data.models.ErrorResult
import com.jaldezo.qris.sdk.internal.shared.util.EventBus
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException

/**
 * Awaits the request and fills an ApiResult without rethrowing any Exception. Timeouts and unknown
 * hosts get a built 408 response, so failureResponse still has a response to read.
 */
private suspend fun <R> collectResult(deferred: Deferred<Response<R>>): ApiResult<R> {
    val result = ApiResult<R>()
    try {
        val response = deferred.await()
        // Unauthorized responses are broadcast and the pending call is cancelled
        if (response.code() == 401 || response.code() == 403) {
            EventBus.publish(EventBus.Event.UNAUTHORIZED)
            deferred.cancel("Unauthorized")
        }
        if (response.code() in listOf(
                500,
                502,
                503,
                504
            )
        ) {
            EventBus.publish(EventBus.Event.INTERNAL_SERVER_ERROR)
            deferred.cancel("Internal Server Error")
        }

        result.response = response
        // A null body makes the !! throw. The generic catch then records that exception while
        // response stays set, which is the pair failureResponse checks for.
        result.data = response.body()!!
    } catch (e: SocketTimeoutException) {
        result.exception = e
        result.response = Response.error(408, "Server timeout".toResponseBody())
    } catch (e: UnknownHostException) {
        result.exception = e
        result.response = Response.error(408, "Server timeout".toResponseBody()) //408
    } catch (e: UnknownServiceException) {
        result.exception = e
        result.response = Response.error(400, "Unknown Service Exception".toResponseBody()) //400
    } catch (e: Exception) {
        // Also catches the CancellationException that await throws when the no-internet check
        // cancelled the request.
        result.exception = e
    }
    // Published on every path, even when showProgress was false or the caller's scope has gone.
    withContext(NonCancellable) { EventBus.publish(EventBus.Event.FINISHED_LOADING) }

    return result
}

suspend fun <R> ApViewModel.networkCall(
    showProgress: Boolean = true,
    customConnectionErrorHandling: Boolean = false,
    request: suspend () -> Response<R>
): ApiResult<R> {
    if (showProgress) {
        EventBus.publish(EventBus.Event.START_LOADING)
    }
    val deferred: Deferred<Response<R>> = viewModelScope.async {
        if (!isInternetAvailable(InternalJaldeZoQris.configuration.context)
            && !customConnectionErrorHandling
        ) {
            EventBus.publish(EventBus.Event.NO_INTERNET_CONNECTION)
            // This cancels only the async coroutine. The await in collectResult then throws, so
            // the caller gets an ApiResult holding the exception instead of a crash.
            cancel("No Internet connection")
        }
        request()
    }

    return collectResult(deferred)
}

private fun <T> Response<T>.errorResult(): ErrorResult {
    // An absent or empty body gives ErrorResult(code, "Unknown error").
    val responseString = this.errorBody()?.string()
    return if (responseString.isNullOrEmpty()) {
        ErrorResult(code(), "Unknown error")
    } else {
        try {
            Gson().fromJson(responseString, ErrorResult::class.java)
        } catch (ex: Exception) {
            // Plain text such as "Server timeout" is not a JSON object, so parsing throws and the
            // raw text becomes the message with the HTTP code.
            ErrorResult(this.code(), responseString)
        }
    }
}

/**
 * Calls function with the body only when isSuccess holds and the body is non-null. apply returns
 * the same ApiResult, so failureResponse can be chained after it.
 */
suspend infix fun <R> ApiResult<R>.successResponse(function: suspend (response: R) -> Unit) = apply {
    val isSuccess = isSuccess
    if (isSuccess) {
        this.response?.body()?.let { function(it) }
    }
}

suspend infix fun <R> ApiResult<R>.failureResponse(function: suspend (response: ErrorResult) -> Unit) =
    apply {
        val isSuccess = isSuccess
        // Needs both a recorded exception and a response. A cancellation caught with no response
        // set skips function.
        if (!isSuccess && this.exception != null) {
            this.response?.also {
                val errorResult = it.errorResult()
                function(errorResult)
            }
        }
    }

//Helpers to run job in IO scope
fun ApViewModel.ioJob(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(io) {
    block()
}

//Helpers to run job in main scope
fun ApViewModel.uiJob(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(main) {
    block()
}
