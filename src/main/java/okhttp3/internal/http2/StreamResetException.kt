package okhttp3.internal.http2

/**
 * Nests an extendable unchecked exception that can be created without an outer instance.
 */
class StreamResetException {
    open class IOException : RuntimeException()
}
