// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): its instance
// registry, initialiser and module-handler contract, only as the built pieces call them.
package com.moengage.core.internal

import android.content.Context
import com.moengage.core.internal.model.ModuleInfo
import com.moengage.core.internal.model.SdkInstance

object SdkInstanceManager {
    private val instances = mutableMapOf<String, SdkInstance>()

    fun getAllInstances(): Map<String, SdkInstance> = synchronized(instances) { instances.toMap() }
}

object CoreInternalHelper {
    /** The core's stored configuration is absent here, so there is no instance to initialise. */
    fun initialiseSDKIfNotInitialised(context: Context) {}
}

interface BaseModuleHandler {
    fun getModuleInfo(): List<ModuleInfo>

    fun setup(context: Context, sdkInstance: SdkInstance)
}
