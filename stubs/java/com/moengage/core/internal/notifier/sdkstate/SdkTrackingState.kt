// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): the SDK tracking
// states the built observers tell apart, their notifier data and observer.
package com.moengage.core.internal.notifier.sdkstate

import com.moengage.core.internal.collection.Data
import com.moengage.core.internal.notifier.BaseData

enum class SdkTrackingState { SDK_DE_INITIALISED, SETUP_SDK_FOR_BACKGROUND_MODE, SDK_ENVIRONMENT_SWITCHED, SDK_STORAGE_STATE_CHANGED }

class SdkTrackingStateData(val state: SdkTrackingState, shouldHandleAsync: Boolean, data: Data) : BaseData(shouldHandleAsync, data)

interface SdkTrackingStateObserver {
    fun onStateChange(data: SdkTrackingStateData)
}
