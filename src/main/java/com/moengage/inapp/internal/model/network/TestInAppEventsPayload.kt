/*
 * Holds the JSON body describing a test in-app campaign's events; kotlinx.serialization maps each
 * property to its own name or its SerialName key, with TestInAppMetaData nested under meta.
 */
package com.moengage.inapp.internal.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/**
 * campaignPath defaults to null and can be omitted when constructing; a default-configured Json
 * leaves such default values out of the encoded output.
 */
@Serializable
internal data class TestInAppEventsPayload(
    val campaignId: String,
    @SerialName(value = "moe_cid_attr")
    val cidAttributes: JsonObject,
    val events: JsonArray,
    @SerialName(value = "campaign_path_android")
    val campaignPath: JsonObject? = null,
    @SerialName(value = "query_params")
    val queryParams: JsonObject,
    val meta: TestInAppMetaData
)
