/*
 * Checks whether every named class can be loaded. If any class fails, it logs at level 1 and
 * returns false.
 */
package com.moengage.core.internal.utils

import com.moengage.core.internal.logger.Logger

internal class CoreUtility {
  private val tag = "Core_" + "CoreUtility"

  fun verifyClassOnPath(classPaths: Array<String>): Boolean {
    return try {
      classPaths.forEach {
        // Passing false skips static initialisers, so this only tests whether the class can be
        // loaded.
        Class.forName(it, false, this::class.java.classLoader)
      }
      true
    } catch (exception: Throwable) {
      Logger.print(1) {
        "$tag verifyClassOnPath() : One of the " + classPaths.contentToString() +
          " not found."
      }
      false
    }
  }
}
