// Stand-in for the key-value data of the marketing SDK's core (absent here, a host that is not
// rebuilt) that notifier data carries; only the look-ups the pieces in com/moengage call.
package com.moengage.core.internal.collection

class Data(private val values: Map<String, Any?> = emptyMap()) {
    fun getObject(key: String): Any? = values[key]

    fun getBoolean(key: String): Boolean? = values[key] as? Boolean
}
