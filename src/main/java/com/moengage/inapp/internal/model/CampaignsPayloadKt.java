/*
 * Returns a CampaignsPayload built from 0, two empty lists and null for its last argument.
 */
package com.moengage.inapp.internal.model;

import kotlin.collections.CollectionsKt;

public final class CampaignsPayloadKt {
    public static final CampaignsPayload getDefaultPayload() {
        return new CampaignsPayload(0, CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, 8, null);
    }
}
