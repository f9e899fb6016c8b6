/*
 * Nests an open unchecked exception type that has no fields of its own.
 */
package com.facebook.internal.logging.dumpsys

class EndToEndDumper {
    open class ParseException : RuntimeException()
}
