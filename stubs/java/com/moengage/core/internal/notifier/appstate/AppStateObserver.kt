// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): the observer of
// app states.
package com.moengage.core.internal.notifier.appstate

interface AppStateObserver {
    fun onStateChange(data: AppStateData)
}
