// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): an authentication
// error and its listener.
package com.moengage.core.model.authentication

import com.moengage.core.model.AccountMeta

class AuthenticationError(val accountMeta: AccountMeta)

interface OnAuthenticationError {
    fun onError(error: AuthenticationError)
}
