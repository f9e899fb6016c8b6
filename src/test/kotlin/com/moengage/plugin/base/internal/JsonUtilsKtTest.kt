/*
 * Checks JsonUtilsKt.decodeJsonElement: given a serializer, it decodes a parsed element into that
 * type, here a list of strings. A null element throws IllegalArgumentException instead of being
 * decoded.
 */
package com.moengage.plugin.base.internal

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonUtilsKtTest {

    @Test
    fun decodesAnElementWithTheGivenSerializer() {
        val element = Json.parseToJsonElement("""["a","b"]""")
        val decoded: List<String> = JsonUtilsKt.decodeJsonElement(ListSerializer(String.serializer()), element)
        assertEquals(listOf("a", "b"), decoded)
    }

    @Test(expected = IllegalArgumentException::class)
    fun nullElementThrows() {
        JsonUtilsKt.decodeJsonElement<String>(String.serializer(), null)
    }
}
