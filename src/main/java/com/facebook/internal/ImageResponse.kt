/*
 * Nests an open unchecked exception that can be created without an outer instance.
 */
package com.facebook.internal

class ImageResponse {
    open class NullPointerException : RuntimeException()
}
