/*
 * Checks that AuthorizationFailureInterceptor hands the request on unchanged and keeps the
 * AuthenticationHandler's failure count in step with each answer. A 401 with the
 * MOENGAGE-AUTH-ERROR-CODE header raises the count, a 401 without it leaves the count alone, and a
 * success sets it back to zero. The same interceptor and handler are used for all three calls, so
 * each assertion depends on the calls before it.
 */
package com.moengage.core.internal.rest.interceptor

import com.moengage.core.internal.authorization.AuthenticationHandler
import com.moengage.core.internal.rest.InterceptorRequest
import com.moengage.core.internal.rest.InterceptorResponse
import com.moengage.core.internal.rest.NetworkAuthenticationData
import com.moengage.core.internal.rest.ResponseFailure
import com.moengage.core.internal.rest.ResponseSuccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class AuthorizationFailureInterceptorTest {

    /** A chain of one request that answers with what it is handed to proceed with. */
    private class OneRequestChain(private val request: InterceptorRequest) : Interceptor.Chain {
        /**
         * Set by proceed, so the test can check which request the interceptor passed on; it stays
         * null if proceed is never called.
         */
        var proceededWith: InterceptorRequest? = null
        override fun interceptorRequest() = request
        override fun proceed(request: InterceptorRequest) = InterceptorResponse(request.response).also { proceededWith = request }
        override fun debugLog(tag: String, message: String) {}
    }

    @Test
    fun unauthorisedAnswerWithTheAuthHeaderReachesTheHandlerAndASuccessResetsIt() {
        val handler = AuthenticationHandler()
        val interceptor = AuthorizationFailureInterceptor(handler)
        val unauthorised = InterceptorRequest(
            ResponseFailure(401, "Unauthorized", mapOf("MOENGAGE-AUTH-ERROR-CODE" to "401"), NetworkAuthenticationData("expired")),
        )
        val chain = OneRequestChain(unauthorised)
        interceptor.intercept(chain)
        assertSame(unauthorised, chain.proceededWith)
        assertEquals(1, handler.failureCount)

        // Without the header a 401 is not an authorization failure.
        interceptor.intercept(OneRequestChain(InterceptorRequest(ResponseFailure(401, "Unauthorized", emptyMap(), NetworkAuthenticationData("t")))))
        assertEquals(1, handler.failureCount)
        interceptor.intercept(OneRequestChain(InterceptorRequest(ResponseSuccess("{}"))))
        // Zero rather than 1 shows that a success resets the count instead of only leaving it as
        // it was.
        assertEquals(0, handler.failureCount)
    }
}
