/*
 * Encodes CampaignStats as a map from String keys to lists of InAppStatEvent, taken from its
 * reasons field. Decoding reads the same map shape and rebuilds it with mutable lists.
 */
package com.moengage.inapp.internal.serializers

import com.moengage.inapp.internal.model.stats.CampaignStats
import com.moengage.inapp.internal.model.stats.InAppStatEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CampaignStatsSerializer : KSerializer<CampaignStats> {
    private val mapSerializer =
        MapSerializer(String.serializer(), ListSerializer(InAppStatEvent.serializer()))

    /**
     * Reusing the map serializer's descriptor makes the encoded form a bare map with no wrapper
     * object.
     */
    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun deserialize(decoder: Decoder): CampaignStats {
        val nativeMap = decoder.decodeSerializableValue(mapSerializer)
        // LinkedHashMap keeps the decoded key order, and its capacity is presized to the entry
        // count.
        val copyMap = LinkedHashMap<String, MutableList<InAppStatEvent>>(nativeMap.size)
        for ((key, value) in nativeMap) {
            // Each decoded list is copied into a mutable list before it is stored under the same key.
            copyMap[key] = value.toMutableList()
        }
        // toMutableMap copies once more into a new LinkedHashMap, still in the same key order.
        return CampaignStats(copyMap.toMutableMap())
    }

    override fun serialize(encoder: Encoder, value: CampaignStats) {
        // Writes reasons with the same map serializer, so a serialized value decodes back through
        // deserialize.
        encoder.encodeSerializableValue(mapSerializer, value.reasons)
    }
}
