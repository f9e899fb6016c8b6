// Stand-in for the logger of the marketing SDK's core (absent here, a host that is not rebuilt):
// only the calls the pieces in com/moengage use. It writes nothing.
package com.moengage.core.internal.logger

import com.moengage.core.LogLevel

class Logger {
    fun log(priority: Int = 5, throwable: Throwable? = null, message: () -> String) {}

    fun log(logLevel: LogLevel, throwable: Throwable? = null, message: () -> String) {}

    companion object {
        const val ERROR = 1

        fun print(logLevel: Int = 5, throwable: Throwable? = null, message: () -> String) {}
    }
}
