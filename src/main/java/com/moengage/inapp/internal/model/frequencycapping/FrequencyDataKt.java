/*
 * Combines two FrequencyData values by adding them counter by counter and returning a new
 * FrequencyData object.
 */
package com.moengage.inapp.internal.model.frequencycapping;

import unnamed.k35;

public final class FrequencyDataKt {
    public static final FrequencyData plus(FrequencyData fd, FrequencyData other) {
        k35.h(fd, "<this>");
        k35.h(other, "other");
        // Each of the six counts is a plain int sum; for example, allCampaigns of 2 and 3 gives 5,
        // and a sum past Integer.MAX_VALUE wraps negative without any error.
        int allCampaigns = fd.getAllCampaigns() + other.getAllCampaigns();
        int sessionStart = fd.getSessionStart() + other.getSessionStart();
        int screenLoad = fd.getScreenLoad() + other.getScreenLoad();
        int customEvent = fd.getCustomEvent() + other.getCustomEvent();
        int allTags = fd.getAllTags() + other.getAllTags();
        int anyTags = fd.getAnyTags() + other.getAnyTags();
        return new FrequencyData(allCampaigns,sessionStart,screenLoad,customEvent,allTags,anyTags);
    }
}
