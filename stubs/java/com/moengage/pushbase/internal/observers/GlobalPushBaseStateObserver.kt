// Stand-in for the marketing SDK's absent core (its push-base module's global observer, not in this
// code): nothing registers it here, so there is nothing to remove.
package com.moengage.pushbase.internal.observers

object GlobalPushBaseStateObserver {
    fun removeGlobalStateObserver() {}
}
