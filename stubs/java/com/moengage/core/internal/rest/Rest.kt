// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): the network
// response and interceptor request and response types that AuthorizationFailureInterceptor reads.
package com.moengage.core.internal.rest

interface NetworkResponse

class ResponseSuccess(val data: String) : NetworkResponse

class ResponseFailure(
    val errorCode: Int,
    val errorMessage: String,
    val responseHeaders: Map<String, String>,
    val authenticationData: NetworkAuthenticationData?,
) : NetworkResponse

/** The token a request was sent with, which the authentication handler renews. */
class NetworkAuthenticationData(val token: String)

class InterceptorRequest(
    @get:JvmName("getResponse\$core_defaultRelease") val response: NetworkResponse?,
)

class InterceptorResponse(val response: NetworkResponse?)
