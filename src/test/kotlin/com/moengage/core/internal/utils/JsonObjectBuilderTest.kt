/*
 * Checks JsonObjectBuilder in two ways. Typed puts come out in the built JSON in the order they
 * were made, and a key of only whitespace is dropped rather than stored. Reading an absent key
 * throws through getValue but gives back the supplied default through optValue.
 */
package com.moengage.core.internal.utils

import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class JsonObjectBuilderTest {

    @Test
    fun buildsTypedValuesAndDropsBlankKeys() {
        val json = JsonObjectBuilder()
            .putString("name", "kopi")
            .putInt("count", 2)
            .putBoolean("paid", true)
            .putString(" ", "dropped")
            .build()
        assertEquals("""{"name":"kopi","count":2,"paid":true}""", json.toString())
        assertFalse(json.containsKey(" "))
    }

    @Test(expected = NoSuchElementException::class)
    fun getValueThrowsForAbsentKeyWhileOptValueFallsBack() {
        val builder = JsonObjectBuilder()
        assertEquals(JsonPrimitive(0), builder.optValue("missing", JsonPrimitive(0)))
        builder.getValue("missing")
    }
}
