/*
 * Nests an unchecked exception that subclasses RuntimeException, so callers need not declare or
 * catch it.
 */
package com.facebook.gamingservices

class InvalidExpirationDateException {
    open class IOException : RuntimeException()
}
