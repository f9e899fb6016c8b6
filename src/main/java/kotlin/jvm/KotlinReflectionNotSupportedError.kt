package kotlin.jvm

/**
 * Nests an open RuntimeException subclass that is built with no message and no cause.
 */
class KotlinReflectionNotSupportedError {
    open class Exception : RuntimeException()
}
