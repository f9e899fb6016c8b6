// Stand-in for the marketing SDK's absent core (its campaigns module's observer, not in this code):
// it registers nothing with the absent notifier.
package com.moengage.campaigns.core.internal.observers

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

object CampaignsCoreStateObserver {
    fun setupStateObserver(context: Context, sdkInstance: SdkInstance) {}
}
