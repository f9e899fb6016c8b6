/*
 * Nests one extendable unchecked exception, built with no message and no cause.
 */
package com.facebook.internal

class ProfileInformationCache {
    open class NullPointerException : RuntimeException()
}
