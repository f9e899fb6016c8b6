/*
 * This object holds an extendable unchecked exception type that carries no extra data.
 */
package com.facebook.internal

object AnalyticsEvents {
    open class ParseException : RuntimeException()
}
