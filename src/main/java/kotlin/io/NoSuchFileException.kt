package kotlin.io

/**
 * Nests an open unchecked exception that callers need not declare or catch.
 */
class NoSuchFileException {
    open class Exception : RuntimeException()
}
