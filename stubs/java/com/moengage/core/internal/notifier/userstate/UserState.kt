// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): the user states
// the built observers tell apart, their notifier data and observer.
package com.moengage.core.internal.notifier.userstate

import com.moengage.core.internal.collection.Data
import com.moengage.core.internal.notifier.BaseData

enum class UserState { LOGOUT_STARTED, LOGOUT_COMPLETED, USER_DELETION_STARTED, USER_DELETION_COMPLETED, USER_UN_REGISTERED }

class UserStateData(val state: UserState, shouldHandleAsync: Boolean, data: Data) : BaseData(shouldHandleAsync, data)

interface UserStateObserver {
    fun onStateChange(data: UserStateData)
}
