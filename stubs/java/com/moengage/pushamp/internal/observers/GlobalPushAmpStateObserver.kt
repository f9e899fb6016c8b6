// Stand-in for the marketing SDK's absent core (its PushAmp module's global observer, not in this
// code): nothing registers it here, so there is nothing to remove.
package com.moengage.pushamp.internal.observers

object GlobalPushAmpStateObserver {
    fun removeGlobalStateObserver() {}
}
