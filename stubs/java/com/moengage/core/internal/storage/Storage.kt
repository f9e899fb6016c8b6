// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): the storage
// change hook. The core's databases are absent, so there is nothing to migrate.
package com.moengage.core.internal.storage

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.storage.DBMigrationHandler
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateData

fun handleStorageConfigurationChange(
    context: Context,
    sdkInstance: SdkInstance,
    data: SdkTrackingStateData,
    tag: String,
    databaseMigrationHandler: DBMigrationHandler,
) {}
