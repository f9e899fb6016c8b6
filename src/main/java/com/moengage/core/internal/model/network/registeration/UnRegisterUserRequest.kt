package com.moengage.core.internal.model.network.registeration

import com.moengage.core.internal.model.network.BaseRequest

/**
 * @hide
 */
internal data class UnRegisterUserRequest(
    val baseRequest: BaseRequest,
    val requestId: String,
    val payload: UnRegisterUserPayload,
    val data: String
) : BaseRequest(baseRequest)
