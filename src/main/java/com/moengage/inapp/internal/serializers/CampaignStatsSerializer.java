package com.moengage.inapp.internal.serializers;

import com.moengage.inapp.internal.model.stats.CampaignStats;
import com.moengage.inapp.internal.model.stats.InAppStatEvent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.a16;
import unnamed.b16;
import unnamed.eg9;
import unnamed.k35;
import unnamed.m91;
import unnamed.nd0;
import unnamed.ox2;
import unnamed.r82;
import unnamed.wx9;
import unnamed.za5;

/**
 * Encodes CampaignStats as its reasons map, which maps String keys to lists of InAppStatEvent.
 * Decoding rebuilds the same shape.
 */
public final class CampaignStatsSerializer implements za5 {
    public static final CampaignStatsSerializer INSTANCE = new CampaignStatsSerializer();
    private static final za5 mapSerializer = (za5) nd0.k(nd0.D((za5) wx9.a), (za5) nd0.h((za5) InAppStatEvent.Companion.serializer()));
    private static final eg9 descriptor = mapSerializer.getDescriptor();

    private CampaignStatsSerializer() {
    }

    public CampaignStats deserialize(r82 decoder) {
        k35.h(decoder, "decoder");
        Map<String, List<InAppStatEvent>> nativeMap = (Map) decoder.z(mapSerializer);
        // A LinkedHashMap keeps the decoded key order in the copy.
        Map<String, List<InAppStatEvent>> copyMap = new LinkedHashMap<>(a16.e(nativeMap.size()));

        for(Map.Entry<String, List<InAppStatEvent>> entry : nativeMap.entrySet()){
            // Each decoded list goes through m91.R0 before it is stored under the same key.
            copyMap.put(entry.getKey(),m91.R0(entry.getValue()));
        }

        return new CampaignStats(b16.v(copyMap));
    }

    public eg9 getDescriptor() {
        return descriptor;
    }

    public void serialize(ox2 encoder, CampaignStats value) {
        k35.h(encoder, "encoder");
        k35.h(value, "value");
        Map<String, List<InAppStatEvent>> reasons = value.getReasons();
        encoder.w(mapSerializer, reasons);
    }

    /**
     * Untyped bridge for the interface. Any value that is not a CampaignStats throws
     * ClassCastException.
     */
    @Override
    public void serialize(ox2 encoder, Object obj) {
        serialize(encoder, (CampaignStats) obj);
    }
}
