/*
 * Helpers for nudge campaigns grouped in a map keyed by screen position. One returns the campaigns
 * for a requested position, merging every non-empty list when ANY is asked for. The other, after a
 * show task fails, removes the nudge from the processing cache through UtilsKt.
 */
package com.moengage.inapp.internal;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.inapp.internal.model.meta.InAppCampaign;
import com.moengage.inapp.model.enums.InAppPosition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NudgesUtilsKt {
    public static final List<InAppCampaign> getNudgeCampaignsForPosition(InAppPosition inAppPosition, Map<InAppPosition, ? extends List<InAppCampaign>> nonIntrusiveNudgeCampaigns) {
        Intrinsics.checkNotNullParameter(inAppPosition, "inAppPosition");
        Intrinsics.checkNotNullParameter(nonIntrusiveNudgeCampaigns, "nonIntrusiveNudgeCampaigns");
        // A specific position returns the map's own list directly, so the result is null when that
        // position has no entry.
        if (inAppPosition != InAppPosition.ANY) {
            return nonIntrusiveNudgeCampaigns.get(inAppPosition);
        }
        Map<InAppPosition, List<InAppCampaign>> availableCampaigns = new LinkedHashMap<>();
        for (Map.Entry<InAppPosition, ? extends List<InAppCampaign>> entry : nonIntrusiveNudgeCampaigns.entrySet()) {
            if (!((Collection) entry.getValue()).isEmpty()) {
                availableCampaigns.put(entry.getKey(), entry.getValue());
            }
        }
        // Lists are concatenated in the source map's iteration order, e.g. TOP [a] and BOTTOM [b,
        // c] give [a, b, c]; if no list is non-empty the result is an empty list.
        List<InAppCampaign> campaignsFinal = new ArrayList<>();
        for (Map.Entry<InAppPosition, List<InAppCampaign>> entry : availableCampaigns.entrySet()) {
            CollectionsKt.addAll(campaignsFinal, entry.getValue());
        }
        return campaignsFinal;
    }

    public static final void onShowNudgeTaskFailure(SdkInstance sdkInstance, InAppPosition position, String campaignId) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        // A null position or campaign id leaves the cache untouched.
        if (position != null && campaignId != null) {
            UtilsKt.removeProcessingNudgeFromCache(sdkInstance, position, campaignId);
        }
    }
}
