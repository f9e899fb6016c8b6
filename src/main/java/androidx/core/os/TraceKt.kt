/*
 * Nests one open unchecked exception under this object, built with a null message and no cause.
 */
package androidx.core.os

object TraceKt {
    open class Exception : RuntimeException()
}
