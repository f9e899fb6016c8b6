// Stand-in for the logger of the marketing SDK's core (absent here, a host that is not rebuilt):
// only the call the pieces in com/moengage use. It writes nothing.
package com.moengage.core.internal.logger

class Logger {
    companion object {
        fun print(logLevel: Int = 5, throwable: Throwable? = null, message: () -> String) {}
    }
}
