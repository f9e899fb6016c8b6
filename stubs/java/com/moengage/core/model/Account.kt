// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): the account an
// event belongs to and the logout data handed to logout listeners.
package com.moengage.core.model

class AccountMeta(val appId: String)

class LogoutData(val accountMeta: AccountMeta)
