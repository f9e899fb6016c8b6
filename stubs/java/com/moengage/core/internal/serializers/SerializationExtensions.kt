// Stand-in for the JSON conversions of the marketing SDK's core (absent here, a host that is not
// rebuilt): only the forms JsonObjectBuilder calls, each value as a JSON primitive.
package com.moengage.core.internal.serializers

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal fun Number.toJsonElement(): JsonElement = JsonPrimitive(this)

internal fun Boolean.toJsonElement(): JsonElement = JsonPrimitive(this)

internal fun String.toJsonElement(): JsonElement = JsonPrimitive(this)
