/*
 * Registers the campaigns-core module with the core SDK. It reports its name and version as module
 * info, and during setup it starts the campaigns state observer for the given SDK instance.
 */
package com.moengage.campaigns.core.internal

import android.content.Context
import com.moengage.campaigns.core.internal.observers.CampaignsCoreStateObserver
import com.moengage.core.LogLevel
import com.moengage.core.internal.BaseModuleHandler
import com.moengage.core.internal.model.ModuleInfo
import com.moengage.core.internal.model.SdkInstance

class CampaignsCoreHandlerImpl : BaseModuleHandler {

    private val tag =
        "CAMPAIGNS_CORE_1.6.0_CampaignsCoreHandlerImpl"

    override fun getModuleInfo(): List<ModuleInfo> {
        return listOf(ModuleInfo("campaigns-core", "1.6.0", true))
    }

    override fun setup(context: Context, sdkInstance: SdkInstance) {
        // Any exception from setting up the observer is logged at error level and swallowed, so
        // setup never throws to its caller.
        try {
            sdkInstance.logger.log {
                "$tag setup(): "
            }
            CampaignsCoreStateObserver.setupStateObserver(context, sdkInstance)
        } catch (e: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, e) { "$tag setup(): " }
        }
    }
}
