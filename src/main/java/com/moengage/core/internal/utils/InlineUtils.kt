/*
 * Runs the value lambda only when the condition holds; otherwise it returns the default.
 */
package com.moengage.core.internal.utils

inline fun <T> getIfOrDefault(condition: Boolean, def: T? = null, value: () -> T): T? {
  return if (condition) value() else def
}
