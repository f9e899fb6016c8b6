// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): the listener of a
// completed logout.
package com.moengage.core.listeners

import com.moengage.core.model.LogoutData

interface OnLogoutCompleteListener {
    fun logoutComplete(data: LogoutData)
}
