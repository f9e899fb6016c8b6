// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): its cache of one
// value per SDK instance id.
package com.moengage.core.internal.cache

class CachedInstanceProvider<T> {
    private val cache = mutableMapOf<String, T>()

    fun getOrPut(key: String, generator: () -> T): T = synchronized(cache) { cache.getOrPut(key, generator) }

    fun removeInstance(instanceId: String) {
        synchronized(cache) { cache.remove(instanceId) }
    }

    fun clear() {
        synchronized(cache) { cache.clear() }
    }
}
