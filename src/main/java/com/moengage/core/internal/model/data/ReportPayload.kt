/*
 * Holds a serializable report body: a view count, per-view details, and optional sync metadata,
 * identifiers and device JSON.
 */
package com.moengage.core.internal.model.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The last three fields default to null, so callers may leave them out.
 */
@Serializable
internal data class ReportPayload(
    val viewsCount: Int,
    val viewsInfo: List<ViewInfo>,
    val meta: ReportSyncMeta? = null,
    val identifiers: BatchIdentifiers? = null,
    val device: JsonObject? = null
)
