/*
 * Collects key and JSON element pairs in a mutable map through chained put calls. build then
 * copies them into an immutable JsonObject. Changing the builder after build leaves earlier
 * results unchanged.
 */
package com.moengage.core.internal.utils

import com.moengage.core.internal.serializers.toJsonElement
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.util.NoSuchElementException

internal class JsonObjectBuilder(content: Map<String, JsonElement> = emptyMap()) {

  /**
   * Copies the seed map, so later puts never change the caller's map.
   */
  private val _contents = mutableMapOf<String, JsonElement>().apply { putAll(content) }

  fun put(key: String, value: JsonElement) = apply { addContent(key, value) }

  fun putJsonArray(key: String, value: JsonArray) = apply { addContent(key, value) }

  fun putJsonObject(key: String, value: JsonObject) = apply { addContent(key, value) }

  fun putInt(key: String, value: Int) = apply { addContent(key, value.toJsonElement()) }

  fun putLong(key: String, value: Long) = apply { addContent(key, value.toJsonElement()) }

  fun putDouble(key: String, value: Double) = apply { addContent(key, value.toJsonElement()) }

  fun putBoolean(key: String, value: Boolean) = apply { addContent(key, value.toJsonElement()) }

  fun putString(key: String, value: String) = apply { addContent(key, value.toJsonElement()) }

  /**
   * Throws when the key was never added or was dropped for being blank.
   */
  fun getValue(key: String): JsonElement =
    _contents[key] ?: throw NoSuchElementException("Key '$key' not found in builder")

  fun optValue(key: String, defaultValue: JsonElement): JsonElement = _contents[key] ?: defaultValue

  fun build(): JsonObject = JsonObject(_contents.toMap())

  private fun addContent(key: String, value: JsonElement) {
    // Keys that are empty or only whitespace are ignored without error. A repeated key overwrites
    // the earlier value.
    if (key.isBlank()) {
      return
    }
    _contents[key] = value
  }
}
