/*
 * Holds the inputs for an in-app campaigns network request, built on top of a shared base request.
 */
package com.moengage.inapp.internal.model.network

import com.moengage.core.internal.model.DeviceType
import com.moengage.core.internal.model.network.BaseRequest
import com.moengage.core.internal.utils.JsonObjectBuilder
import com.moengage.inapp.internal.model.meta.InAppCampaign
import unnamed.q85

/**
 * The defaulted campaigns and contexts come before required parameters, so a caller that omits
 * them must pass the later arguments by name.
 */
internal class CampaignsRequest(
    baseRequest: BaseRequest,
    val campaigns: List<InAppCampaign> = emptyList(),
    val screenName: String,
    val contexts: Set<String> = emptySet(),
    val deviceType: DeviceType,
    val userIdentifiers: q85,
    val queryParams: JsonObjectBuilder
) : BaseRequest(baseRequest)
