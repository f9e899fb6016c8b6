/*
 * This object holds one open unchecked exception type that subclasses can extend.
 */
package com.facebook.internal

object GamingAction {
    open class Exception : RuntimeException()
}
