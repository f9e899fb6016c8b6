/*
 * Config meta for HTML nudges that adds a screen position and keeps the nudge-specific payload
 * type. The instance id, payload and container id go to HtmlInAppConfigMeta, and the position and
 * payload are also stored here.
 */
package com.moengage.inapp.internal.model.configmeta;

import com.moengage.inapp.internal.model.HtmlNudgeCampaignPayload;
import com.moengage.inapp.model.enums.InAppPosition;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlNudgeConfigMeta extends HtmlInAppConfigMeta {
    private final InAppPosition position;
    private final HtmlNudgeCampaignPayload campaignPayload;

    public HtmlNudgeConfigMeta(String instanceId, InAppPosition position, HtmlNudgeCampaignPayload campaignPayload, int containerId) {
        super(instanceId, campaignPayload, containerId);
        Intrinsics.checkNotNullParameter(instanceId, "instanceId");
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(campaignPayload, "campaignPayload");
        this.position = position;
        this.campaignPayload = campaignPayload;
    }

    public final InAppPosition getPosition() {
        return this.position;
    }

    @Override
    public HtmlNudgeCampaignPayload getCampaignPayload() {
        return this.campaignPayload;
    }
}
