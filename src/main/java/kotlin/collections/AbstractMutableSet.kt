package kotlin.collections

/**
 * Nests one extendable unchecked exception that does not need an instance of the abstract outer
 * class.
 */
abstract class AbstractMutableSet<E> protected constructor() {
    open class ParseException : RuntimeException()
}
