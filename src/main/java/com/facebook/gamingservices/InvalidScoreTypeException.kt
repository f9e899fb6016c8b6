/*
 * Nests one open unchecked exception with a null message and no cause.
 */
package com.facebook.gamingservices

class InvalidScoreTypeException {
    open class IOException : RuntimeException()
}
