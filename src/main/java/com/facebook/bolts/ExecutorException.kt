/*
 * Declares a nested open unchecked exception that can be created without an instance of the outer
 * class.
 */
package com.facebook.bolts

class ExecutorException {
    open class ArrayOutOfBoundsException : RuntimeException()
}
