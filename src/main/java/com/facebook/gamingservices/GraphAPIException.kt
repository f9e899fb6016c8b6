/*
 * Nests an open, extendable unchecked exception that has no fields and no message.
 */
package com.facebook.gamingservices

class GraphAPIException {
    open class NullPointerException : RuntimeException()
}
