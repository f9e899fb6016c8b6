// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): the notifier that
// the modules' state observers register with. It keeps them per SDK instance (app-state observers
// of no instance under the empty id); the core that would notify them is absent.
package com.moengage.core.internal.notifier

import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.appstate.AppStateObserver
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateObserver
import com.moengage.core.internal.notifier.userstate.UserStateObserver

object Notifier {
    private val observers = mutableMapOf<String, MutableSet<Any>>()

    private fun add(instanceId: String, observer: Any) {
        synchronized(observers) { observers.getOrPut(instanceId) { LinkedHashSet() }.add(observer) }
    }

    fun addSdkTrackingStateObserver(sdkInstance: SdkInstance, sdkTrackingStateObserver: SdkTrackingStateObserver) =
        add(sdkInstance.instanceMeta.instanceId, sdkTrackingStateObserver)

    fun addUserStateObserver(sdkInstance: SdkInstance, userStateObserver: UserStateObserver) =
        add(sdkInstance.instanceMeta.instanceId, userStateObserver)

    fun addAppStateObserver(sdkInstance: SdkInstance, appStateObserver: AppStateObserver) =
        add(sdkInstance.instanceMeta.instanceId, appStateObserver)

    fun addAppStateObserver(appStateObserver: AppStateObserver) = add("", appStateObserver)
}
