/*
 * Holds a call's data, its Retrofit response or an exception, and isSuccess is true whenever no
 * exception is set.
 */
package com.jaldezo.qris.sdk.internal.data.models

import retrofit2.Response

data class ApiResult<R>(
    var data: R? = null,
    var response: Response<R>? = null,
    var exception: Exception? = null,
) {
    val isSuccess: Boolean
        get() = exception == null
}
