/*
 * HTML campaign payload extended for nudges with a screen position, a nudge style and an integer
 * container id. The constructor passes the campaign, HTML meta and HTML body up to
 * HtmlCampaignPayload and rejects a null position, style, campaign or body; htmlMeta may be null.
 * toString wraps the parent's text and appends the three nudge fields.
 */
package com.moengage.inapp.internal.model;

import com.moengage.inapp.internal.model.style.HtmlNudgeStyle;
import com.moengage.inapp.model.enums.InAppPosition;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlNudgeCampaignPayload extends HtmlCampaignPayload {
    private final InAppPosition position;
    private final HtmlNudgeStyle htmlNudgeStyle;
    private final int containerId;

    public HtmlNudgeCampaignPayload(CampaignPayload campaignPayload, HtmlMeta htmlMeta, String htmlPayload, InAppPosition position, HtmlNudgeStyle htmlNudgeStyle, int containerId) {
        super(campaignPayload, htmlMeta, htmlPayload);
        Intrinsics.checkNotNullParameter(campaignPayload, "campaignPayload");
        Intrinsics.checkNotNullParameter(htmlPayload, "htmlPayload");
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(htmlNudgeStyle, "htmlNudgeStyle");
        this.position = position;
        this.htmlNudgeStyle = htmlNudgeStyle;
        this.containerId = containerId;
    }

    public final InAppPosition getPosition() {
        return this.position;
    }

    public final HtmlNudgeStyle getHtmlNudgeStyle() {
        return this.htmlNudgeStyle;
    }

    public final int getContainerId() {
        return this.containerId;
    }

    @Override
    public String toString() {
        // The parent's toString output is nested inside this one, so its fields appear before the
        // nudge fields.
        String superString = super.toString();
        return "HtmlNudgeCampaignPayload(" + superString + ", position=" + this.position + ", htmlNudgeStyle=" + this.htmlNudgeStyle + ", containerId=" + this.containerId + ")";
    }
}
