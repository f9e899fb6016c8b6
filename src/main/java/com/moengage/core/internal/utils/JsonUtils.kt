/*
 * Holds shared Json configurations and helpers that convert between Kotlin values, strings and
 * kotlinx JsonElement trees. The encode and decode helpers take either a reified type or an
 * explicit serializer, and default to defaultJsonSerializer. getValueFromJson and to read one
 * typed value by matching the requested class. toPrimitive and its list and map variants walk an
 * element tree recursively into plain booleans, numbers, strings, lists and maps.
 */
package com.moengage.core.internal.utils

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.serializer

/**
 * Strict parsing with indented output; every encode and decode helper here uses it by default.
 */
internal val defaultJsonSerializer = Json {
  prettyPrint = true
  isLenient = false
}

@Suppress("unused")
@OptIn(ExperimentalSerializationApi::class)
internal val payloadParserJsonSerializer = Json {
  prettyPrint = true
  isLenient = false
  allowTrailingComma = true
}

/**
 * Accepts trailing commas in arrays and objects but is otherwise strict.
 */
@OptIn(ExperimentalSerializationApi::class)
internal val defaultPayloadParserJsonSerializer = Json {
  prettyPrint = true
  isLenient = false
  allowTrailingComma = true
}

internal fun convertToJsonElement(value: Any): JsonElement {
  return try {
    when (value) {
      is String -> {
        // Only strings wrapped in braces or brackets are parsed, using the library's default Json.
        // For example, "[1,2]" becomes an array while "12" stays a string primitive. Malformed
        // text with those delimiters falls to the catch and becomes a string primitive.
        if (value.startsWith("{") && value.endsWith("}")) {
          Json.parseToJsonElement(value)
        } else if (value.startsWith("[") && value.endsWith("]")) {
          Json.parseToJsonElement(value)
        } else {
          JsonPrimitive(value)
        }
      }
      is Number -> JsonPrimitive(value)
      is Boolean -> JsonPrimitive(value)
      else -> JsonPrimitive(value.toString())
    }
  } catch (throwable: Throwable) {
    JsonPrimitive(value.toString())
  }
}

internal inline fun <reified T> encodeToString(
  value: T,
  json: Json = defaultJsonSerializer
): String = json.encodeToString(json.serializersModule.serializer<T>(), value)

internal fun <T> encodeToString(
  serializer: SerializationStrategy<T>,
  value: T,
  json: Json = defaultJsonSerializer
): String = json.encodeToString(serializer, value)

/**
 * The cast throws ClassCastException when T encodes to a primitive or an array rather than an
 * object.
 */
internal inline fun <reified T> encodeToJsonObject(
  value: T,
  json: Json = defaultJsonSerializer
): JsonObject =
  json.encodeToJsonElement(
    json.serializersModule.serializer<T>(),
    value
  ) as JsonObject

internal fun <T> encodeToJsonObject(
  serializer: SerializationStrategy<T>,
  value: T,
  json: Json = defaultJsonSerializer
): JsonObject = json.encodeToJsonElement(serializer, value) as JsonObject

internal inline fun <reified T> decodeFromString(
  value: String,
  json: Json = defaultJsonSerializer
): T = json.decodeFromString(json.serializersModule.serializer<T>(), value)

internal fun <T> decodeFromString(
  deserializer: DeserializationStrategy<T>,
  value: String,
  json: Json = defaultJsonSerializer
): T = json.decodeFromString(deserializer, value)

internal inline fun <reified T> decodeFromJsonObject(
  jsonObject: JsonObject,
  json: Json = defaultJsonSerializer
): T {
  return json.decodeFromJsonElement(json.serializersModule.serializer<T>(), jsonObject)
}

internal inline fun <reified T : Any> JsonObject.getValueFromJson(key: String): T? {
  // A missing key fails with IllegalArgumentException, but a key present with JSON null returns
  // null.
  require(key in this) { "Key '$key' is missing in JsonObject." }
  val element = this[key]
  if (element == null || element is JsonNull) {
    return null
  }
  // Matches on the exact requested class. A value that doesn't parse, such as "abc" read as Int,
  // throws from the kotlinx accessor.
  return when (T::class) {
    Int::class -> element.jsonPrimitive.int as T
    Long::class -> element.jsonPrimitive.long as T
    Double::class -> element.jsonPrimitive.double as T
    Float::class -> element.jsonPrimitive.float as T
    Boolean::class -> element.jsonPrimitive.boolean as T
    String::class -> element.jsonPrimitive.content as T
    JsonObject::class -> element.jsonObject as T
    JsonArray::class -> element.jsonArray as T
    else -> throw UnsupportedOperationException("Unsupported type requested: ${T::class}")
  }
}

/**
 * Uses the same type mapping as getValueFromJson, applied to the element itself, with no
 * missing-key or null check.
 */
internal inline fun <reified T : Any> JsonElement.to(): T {
  return when (T::class) {
    Int::class -> jsonPrimitive.int as T
    Long::class -> jsonPrimitive.long as T
    Double::class -> jsonPrimitive.double as T
    Float::class -> jsonPrimitive.float as T
    Boolean::class -> jsonPrimitive.boolean as T
    String::class -> jsonPrimitive.content as T
    JsonObject::class -> jsonObject as T
    JsonArray::class -> jsonArray as T
    else -> throw UnsupportedOperationException("Unsupported type requested: ${T::class}")
  }
}

internal fun JsonElement.toPrimitive(): Any? {
  return when (this) {
    is JsonPrimitive -> {
      // Tries each type in this order. true stays Boolean, 7 becomes Int, and 3000000000 overflows
      // Int so it becomes Long. 1.5 becomes Double, and any other text is returned as a String.
      // Quoted values are tried the same way, so "7" also becomes Int.
      booleanOrNull ?: intOrNull ?: longOrNull ?: doubleOrNull ?: content
    }

    is JsonObject -> {
      toPrimitiveMap()
    }

    is JsonArray -> {
      toPrimitiveList()
    }
  }
}

internal fun JsonArray.toPrimitiveList(): List<Any?> {
  return map {
    it.toPrimitive()
  }
}

internal fun JsonObject.toPrimitiveMap(): Map<String, Any?> {
  // Keeps the source object's key order; nested objects and arrays recurse through toPrimitive.
  return buildMap {
    for ((key, value) in this@toPrimitiveMap) {
      put(key, value.toPrimitive())
    }
  }
}
