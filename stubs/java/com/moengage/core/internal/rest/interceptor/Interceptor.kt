// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): the interceptor
// contract of its REST client and the chain an interceptor is handed.
package com.moengage.core.internal.rest.interceptor

import com.moengage.core.internal.rest.InterceptorRequest
import com.moengage.core.internal.rest.InterceptorResponse
import java.security.InvalidKeyException

interface Interceptor {
    @Throws(InvalidKeyException::class)
    fun intercept(chain: Chain): InterceptorResponse

    interface Chain {
        fun interceptorRequest(): InterceptorRequest

        fun proceed(request: InterceptorRequest): InterceptorResponse

        fun debugLog(tag: String, message: String)
    }
}
