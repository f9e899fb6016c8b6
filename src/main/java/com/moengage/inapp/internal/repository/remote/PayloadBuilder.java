/*
 * Turns the InApp network request models into request bodies for three APIs: a single-campaign
 * fetch, a campaigns fetch and a stats upload. Each method starts a fresh s85 builder, adds
 * query_params from the request's query params, and returns the built q85 body. The two campaign
 * methods add their other keys only when the source data is present. The class has no fields, so
 * nothing is shared between calls.
 */
package com.moengage.inapp.internal.repository.remote;

import com.moengage.core.internal.serializers.SerializationExtensionsKt;
import com.moengage.inapp.internal.model.meta.InAppCampaign;
import com.moengage.inapp.internal.model.network.CampaignRequest;
import com.moengage.inapp.internal.model.network.CampaignsRequest;
import com.moengage.inapp.internal.model.network.StatsUploadRequest;
import com.moengage.inapp.model.CampaignContext;

import java.util.Collection;
import java.util.Iterator;

import unnamed.az9;
import unnamed.k35;
import unnamed.k75;
import unnamed.q85;
import unnamed.s65;
import unnamed.s85;
import unnamed.xta;

/**
 * This class is responsible for creating all the request payloads used in InApp module.
 */
public final class PayloadBuilder {

    /**
     * Generate payload for campaign api using the provided data .
     *
     * @return body containing payload.
     */
    public final q85 buildCampaignPayload(CampaignRequest campaignRequest) {
        k35.h(campaignRequest, "campaignRequest");
        s85 bodyBuilder = new s85();

        // The event object nests the trigger's name, time and attributes; with no trigger meta,
        // the body has no event key at all.
        if (campaignRequest.getTriggerMeta() != null) {
            s85 triggerMetaBuilder = new s85();
            k75.c(triggerMetaBuilder, "name", campaignRequest.getTriggerMeta().getEventName());
            k75.c(triggerMetaBuilder, "time", campaignRequest.getTriggerMeta().getTimeStamp());
            triggerMetaBuilder.b("attributes", SerializationExtensionsKt.toJsonElement(campaignRequest.getTriggerMeta().getAttributes()));
            xta unit = xta.a;
            bodyBuilder.b("event", triggerMetaBuilder.a());
        }
        // Identifiers are left out entirely when the collection is empty.
        if (!campaignRequest.getUserIdentifiers().isEmpty()) {
            bodyBuilder.b("identifiers", campaignRequest.getUserIdentifiers());
        }
        bodyBuilder.b("query_params", campaignRequest.getQueryParams().build());
        String screenName = campaignRequest.getScreenName();
        // screen_name is written only when the name is non-null and az9.h0 returns false for it;
        // otherwise the key is omitted.
        if (screenName != null && !az9.h0(screenName)) {
            k75.c(bodyBuilder, "screen_name", campaignRequest.getScreenName());
        }
        Collection contextList = campaignRequest.getContextList();
        // A null or empty context list leaves out the contexts key; otherwise each context string
        // is appended, in iteration order, to one array.
        if (contextList != null && !contextList.isEmpty()) {
            s65 contextArrayBuilder = new s65();
            Iterator<String> iterator = campaignRequest.getContextList().iterator();
            while (iterator.hasNext()) {
                String context = iterator.next();
                k75.a(contextArrayBuilder, context);
            }
            xta unit = xta.a;
            bodyBuilder.b("contexts", contextArrayBuilder.b());
        }
        // campaign_context is added only when the request carries a campaign context, and it holds
        // that context's payload.
        if (campaignRequest.getCampaignContext() != null) {
            bodyBuilder.b("campaign_context", SerializationExtensionsKt.toJsonElement(campaignRequest.getCampaignContext().getPayload()));
        }
        return bodyBuilder.a();
    }

    /**
     * Generate payload for campaigns api using the provided data .
     *
     * @return body containing payload.
     */
    public final q85 buildCampaignsPayload(CampaignsRequest request) {

        k35.h(request, "request");
        s85 bodyBuilder = new s85();

        bodyBuilder.b("query_params", request.getQueryParams().build());

        // The screen name is added only when az9.h0 returns false for it.
        if (!az9.h0(request.getScreenName())) {
            k75.c(bodyBuilder, "screen_name", request.getScreenName());
        }

        if (!request.getContexts().isEmpty()) {
            s65 contextArrayBuilder = new s65();
            for (String context : request.getContexts()) {
                k75.a(contextArrayBuilder, context);
            }
            xta unit = xta.a;
            bodyBuilder.b("contexts", contextArrayBuilder.b());
        }
        if (!request.getUserIdentifiers().isEmpty()) {
            bodyBuilder.b("identifiers", request.getUserIdentifiers());
        }
        // Each stored campaign becomes one object with its campaign_id, plus campaign_context when
        // its meta has a context; with two campaigns where only one has a context, the array holds
        // two objects and just one of them has campaign_context.
        if (!request.getCampaigns().isEmpty()) {
            s65 storedCampaignsArray = new s65();
            for (InAppCampaign campaign : request.getCampaigns()) {
                s85 storedCampaignBuilder = new s85();
                k75.c(storedCampaignBuilder, "campaign_id", campaign.getCampaignMeta().getCampaignId());
                CampaignContext context = campaign.getCampaignMeta().getCampaignContext();
                if (context != null) {
                    // Here the context payload is converted with toJsonObject, while the
                    // single-campaign payload converts its context with toJsonElement.
                    storedCampaignBuilder.b("campaign_context", SerializationExtensionsKt.toJsonObject(context.getPayload()));
                }
                storedCampaignsArray.a(storedCampaignBuilder.a());
            }
            xta unit = xta.a;
            bodyBuilder.b("campaigns", storedCampaignsArray.b());
        }

        return bodyBuilder.a();
    }

    /**
     * Generate payload for stats API using the provided data .
     *
     * @return body containing stats data.
     */
    public final q85 buildStatsPayload(StatsUploadRequest request) {
        // The stats body always has exactly two keys, stats from the request's stat JSON and
        // query_params, and neither one is conditional.
        k35.h(request, "request");
        s85 builder = new s85();
        builder.b("stats", request.getStat().getStatsJson());
        builder.b("query_params", request.getQueryParams().build());
        return builder.a();
    }

}
