/*
 * Checks that CampaignStats serialises as just its reasons map, with each event under the keys t
 * and cids. Decoding must give back an equal value whose lists can still be added to.
 */
package com.moengage.inapp.internal.serializers

import com.moengage.inapp.internal.model.stats.CampaignStats
import com.moengage.inapp.internal.model.stats.InAppStatEvent
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class CampaignStatsSerializerTest {

    @Test
    fun encodesAsTheReasonsMapAndDecodesBack() {
        val stats = CampaignStats(mutableMapOf("IMP" to mutableListOf(InAppStatEvent("2024-01-01", listOf("c1")))))
        val json = Json.encodeToString(CampaignStats.serializer(), stats)
        assertEquals("""{"IMP":[{"t":"2024-01-01","cids":["c1"]}]}""", json)

        val decoded = Json.decodeFromString(CampaignStats.serializer(), json)
        assertEquals(stats, decoded)
        decoded.reasons.getValue("IMP").add(InAppStatEvent("2024-01-02"))
        assertEquals(2, decoded.reasons.getValue("IMP").size)
    }
}
