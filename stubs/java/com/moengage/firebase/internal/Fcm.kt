// Stand-in for the marketing SDK's absent core (its FCM module, not in this code): Firebase is not
// on the class path here, so there is no token to register and no per-instance state to remove.
package com.moengage.firebase.internal

import android.content.Context

object FcmInstanceProvider {
    fun removeInstance(instanceId: String) {}
}

object TokenRegistrationHandler {
    fun registerForPush(context: Context) {}

    fun cancelTokenRegistrationRetry() {}
}
