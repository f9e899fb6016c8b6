/*
 * Serializable batch body with a view count, view entries and metadata, plus identifiers and
 * device that default to null.
 */
package com.moengage.core.internal.model.data

import kotlinx.serialization.Serializable

@Serializable
internal data class BatchPayload(
    val viewsCount: Int,
    val viewsInfo: List<ViewInfo>,
    val meta: BatchMetaData,
    val identifiers: BatchIdentifiers? = null,
    val device: Device? = null
)
