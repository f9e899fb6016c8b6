/*
 * The interface declares no methods and only nests an open, extendable unchecked exception.
 */
package com.facebook.login

interface StartActivityDelegate {

  open class NullPointerException : RuntimeException()
  
}
