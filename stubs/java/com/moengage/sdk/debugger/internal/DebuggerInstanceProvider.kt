// Stand-in for the marketing SDK's absent core (its debugger module, not in this code): it keeps no
// per-instance state here, so there is none to remove.
package com.moengage.sdk.debugger.internal

object DebuggerInstanceProvider {
    fun removeInstance(instanceId: String) {}
}
