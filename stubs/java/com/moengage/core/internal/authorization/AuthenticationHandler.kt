// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): the handler of
// authorization failures. It counts the failures since the last success (the core would renew the
// token of the data it is handed).
package com.moengage.core.internal.authorization

import com.moengage.core.internal.rest.NetworkAuthenticationData

class AuthenticationHandler {
    var failureCount = 0
        private set

    @JvmName("resetFailureCount\$core_defaultRelease")
    fun resetFailureCount() {
        failureCount = 0
    }

    @JvmName("onAuthenticationFailure\$core_defaultRelease")
    fun onAuthenticationFailure(data: NetworkAuthenticationData) {
        failureCount++
    }
}
