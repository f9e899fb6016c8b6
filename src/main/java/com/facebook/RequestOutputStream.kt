/*
 * This object holds a single open unchecked exception type that subclasses can extend.
 */
package com.facebook

object RequestOutputStream {
    open class ParseException : RuntimeException()
}
