/*
 * Returns a native campaign's primary container style, cast to ContainerStyle.
 */
package com.moengage.inapp.internal.engine.utils

import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.style.ContainerStyle

@Throws(IllegalStateException::class)
internal fun getPrimaryContainerStyle(payload: NativeCampaignPayload): ContainerStyle {
    return payload.primaryContainer.style as ContainerStyle
}
