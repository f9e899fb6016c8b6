package kotlin.collections

/**
 * Nests an open unchecked exception, which can be created even though the outer constructor is
 * protected.
 */
abstract class AbstractMutableCollection<E> protected constructor() {
    open class Exception : RuntimeException()
}
