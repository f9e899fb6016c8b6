/*
 * Creates an instance of a named class through its no-argument constructor. Any failure, including
 * the cast to T, is logged and returns null.
 */
package com.moengage.core.internal.utils

import com.moengage.core.internal.logger.Logger

internal inline fun <reified T> createInstance(classPath: String): T? {
    return try {
        val clazz = Class.forName(classPath)
        val constructor = clazz.getDeclaredConstructor()
        constructor.newInstance() as T
    } catch (throwable: Throwable) {
        Logger.print(3) { "createInstance() : $classPath not available" }
        return null
    }
}
