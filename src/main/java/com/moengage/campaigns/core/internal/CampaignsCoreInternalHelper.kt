/*
 * Builds the user identifiers sent with campaign requests. The previously stored identifiers are
 * attached only while the retention window after the last identifier update is still open.
 */
package com.moengage.campaigns.core.internal

import android.content.Context
import com.moengage.campaigns.core.internal.repository.CampaignsCoreRepository
import com.moengage.core.internal.data.getUserIdentifiers as getCoreUserIdentifiers
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.network.UserIdentifiers
import com.moengage.core.internal.utils.currentMillis

internal object CampaignsCoreInternalHelper {

    fun getUserIdentifiers(context: Context, sdkInstance: SdkInstance): UserIdentifiers {
        // previous identifiers are kept for 15 minutes after the last identifier update
        val userRetentionTime = CampaignsCoreRepository.repository(sdkInstance, context)
            .userIdentifierUpdateTime + 900_000
        // For example, an update at t=1,000,000 ms keeps the previous identifiers attached until
        // t=1,900,000 ms inclusive. After that, only the core identifiers are returned.
        return if (userRetentionTime >= currentMillis()) {
            getCoreUserIdentifiers(context, sdkInstance).copy(
                previousUserIdentifiers = CampaignsCoreRepository.repository(sdkInstance, context)
                    .previousUserIdentifiers
            )
        } else {
            getCoreUserIdentifiers(context, sdkInstance)
        }
    }

}
