package kotlin.io

/**
 * Nests an extendable unchecked exception that has no fields and no message.
 */
class FileAlreadyExistsException {
    open class ArrayOutOfBoundsException : RuntimeException()
}
