package com.moengage.inapp.internal

import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.CampaignEntity
import com.moengage.inapp.internal.model.meta.InAppCampaign
import org.json.JSONObject

/**
 * Resolver that translates a list of [CampaignEntity] rows into a
 * `Map<pushId, List<InAppCampaign>>` using the matching `InAppCampaign` models.
 *
 * A row is classified as Push-To-InApp only when `metaPayload.trigger_type == "PUSH_TO_INAPP"`
 * AND a non-empty parent push id can be extracted from
 * `metaPayload.trigger.primary_condition.included_filters.filters[].attributes.filters[]` with
 * an exact-match triple of `name == "moe_campaign_id"`, `operator == "is"`, and a non-empty
 * `value`.
 */
internal class PushToInAppTargetResolver(private val sdkInstance: SdkInstance) {

    private val tag = "InApp_10.3.0_PushToInAppTargetResolver"

    /**
     * Builds `pushId -> List<InAppCampaign>` from [entities] (raw campaign rows) and
     * [campaigns] (parsed campaign objects).
     *
     * Returns an empty map when [entities] is empty. Rows whose metaPayload is malformed are
     * skipped and logged as errors. Rows without a corresponding parsed [InAppCampaign] in
     * [campaigns] are skipped.
     */
    fun resolve(
        entities: List<CampaignEntity>,
        campaigns: List<InAppCampaign>
    ): Map<String, List<InAppCampaign>> {
        if (entities.isEmpty()) return emptyMap()
        // When campaigns holds duplicate campaign ids, the last one wins.
        val companionsById = campaigns.associateBy { it.campaignMeta.campaignId }
        val result = mutableMapOf<String, MutableList<InAppCampaign>>()
        for (entity in entities) {
            // Entities without a parsed campaign are dropped before any parsing.
            val companion = companionsById[entity.campaignId] ?: continue
            val payload = entity.metaPayload
            // This cheap substring check skips JSON parsing for rows that cannot qualify. The
            // exact trigger_type check below is still needed because the text may appear elsewhere
            // in the payload.
            if (!payload.contains("PUSH_TO_INAPP")) continue
            try {
                val root = JSONObject(payload)
                if (root.optString("trigger_type") != "PUSH_TO_INAPP") continue
                // Rows with no qualifying filter are skipped, never grouped under an empty key.
                val pushId = extractPushId(root) ?: continue
                // Several campaigns targeting the same push id share one list, in entity order.
                result.getOrPut(pushId) { mutableListOf() }.add(companion)
            } catch (t: Throwable) {
                // skip malformed entity safely — never abort the batch, never throw
                sdkInstance.logger.log(1, t) { "$tag build() : skipping malformed entity ${entity.campaignId}" }
            }
        }
        // Each mutable list is copied so the returned map exposes read-only lists.
        return result.mapValues { (_, list) -> list.toList() }
    }

    /**
     * Any missing level yields null, and non-object elements in either filters array are skipped.
     * The first matching inner filter, scanning outer then inner, supplies the id.
     */
    private fun extractPushId(root: JSONObject): String? {
        val primaryCondition = root.optJSONObject("trigger")
            ?.optJSONObject("primary_condition")
            ?: return null
        val includedFilters = primaryCondition.optJSONObject("included_filters")
            ?: return null
        val outerFilters = includedFilters.optJSONArray("filters") ?: return null
        for (i in 0 until outerFilters.length()) {
            val outer = outerFilters.optJSONObject(i) ?: continue
            val attributes = outer.optJSONObject("attributes") ?: continue
            val innerFilters = attributes.optJSONArray("filters") ?: continue
            for (j in 0 until innerFilters.length()) {
                val inner = innerFilters.optJSONObject(j) ?: continue
                val pushId = inner.toPushIdOrNull()
                if (pushId != null) return pushId
            }
        }
        return null
    }

    /**
     * Returns the parent-push id when [this] inner-filter triple matches
     * `(name == "moe_campaign_id", operator == "is", value is non-empty)`, otherwise null. All
     * three conditions must hold.
     */
    private fun JSONObject.toPushIdOrNull(): String? {
        if (optString("name") != "moe_campaign_id") return null
        if (optString("operator") != "is") return null
        val value = optString("value")
        // optString returns an empty string for a missing key, so this rejects both missing and
        // empty values.
        if (value.isNullOrEmpty()) return null
        return value
    }
}
