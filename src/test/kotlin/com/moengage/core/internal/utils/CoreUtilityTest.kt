/*
 * Checks two class-loading helpers by name: verifyClassOnPath is true only when every listed class
 * loads, and createInstance gives an instance for a loadable class and null, not an exception, for
 * an unknown one.
 */
package com.moengage.core.internal.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CoreUtilityTest {

    @Test
    fun verifyClassOnPathIsFalseWhenAnyClassIsMissing() {
        assertTrue(CoreUtility().verifyClassOnPath(arrayOf("java.lang.String", "java.util.ArrayList")))
        assertFalse(CoreUtility().verifyClassOnPath(arrayOf("java.lang.String", "com.example.Missing")))
    }

    @Test
    fun createInstanceGivesNullForAMissingClass() {
        assertNotNull(createInstance<StringBuilder>("java.lang.StringBuilder"))
        assertNull(createInstance<StringBuilder>("com.example.Missing"))
    }
}
