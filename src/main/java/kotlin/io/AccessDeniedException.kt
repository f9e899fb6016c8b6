package kotlin.io

/**
 * Nests one open unchecked exception type, built with a null message.
 */
class AccessDeniedException {
    open class ArrayOutOfBoundsException : RuntimeException()
}
