/*
 * Defines a holder class whose only member is a nested unchecked exception type.
 */
package com.facebook.internal.security

class CertificateUtil {
    /**
     * Being open and extending RuntimeException, it can be subclassed and thrown undeclared.
     */
    open class ArrayOutOfBoundsException : RuntimeException()

}
