package com.moengage.inapp.internal.model;

import unnamed.ListUtils;

public final class CampaignsPayloadKt {
    /**
     * Returns a payload with 0 and two empty lists; the fourth value is left to its default.
     */
    public static final CampaignsPayload getDefaultPayload() {
        return new CampaignsPayload(0, ListUtils.emptyList(), ListUtils.emptyList(), null, 8, null);
    }
}
