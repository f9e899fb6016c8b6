/*
 * Process-wide holder for three sub-containers kept in static fields of a singleton. initialize
 * must run before any getter; otherwise the getter throws IllegalStateException naming the missing
 * container. clear drops all three, and getters throw again until the next initialize.
 */
package com.jaldezo.qris.sdk.internal.containers

/**
 * Service Locator minimal.
 */
internal object Container {

    /**
     * Every caller shares these references, and a later initialize replaces the earlier set.
     */
    private var _commonContainer: CommonContainer? = null
    private var _serviceContainer: ServiceContainer? = null
    private var _clientContainer: ClientContainer? = null

    fun initialize(
        commonContainer: CommonContainer,
        serviceContainer: ServiceContainer,
        clientContainer: ClientContainer
    ) {
        _commonContainer = commonContainer
        _serviceContainer = serviceContainer
        _clientContainer = clientContainer
    }

    fun clear() {
        _commonContainer = null
        _serviceContainer = null
        _clientContainer = null
    }

    // Read once into a local before the null test, so the value returned is the one that was
    // checked, even if clear runs in between.
    val commonContainer: CommonContainer
        get() = _commonContainer ?: throw IllegalStateException("CommonContainer is not initialized")

    val serviceContainer: ServiceContainer
        get() = _serviceContainer ?: throw IllegalStateException("ServiceContainer is not initialized")

    val clientContainer: ClientContainer
        get() = _clientContainer ?: throw IllegalStateException("ClientContainer is not initialized")
}
