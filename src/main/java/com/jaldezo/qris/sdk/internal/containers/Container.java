/*
 * Process-wide holder for three sub-containers kept in static fields of a singleton. initialize
 * must run before any getter; otherwise the getter throws IllegalStateException naming the missing
 * container. clear drops all three, and getters throw again until the next initialize.
 */
package com.jaldezo.qris.sdk.internal.containers;

import unnamed.k35;

/**
 * Service Locator minimal.
 */
public final class Container {
    public static final Container INSTANCE = new Container();

    /**
     * These are static, so every caller shares these references, and a later initialize replaces
     * the earlier set.
     */
    private static CommonContainer _commonContainer;
    private static ServiceContainer _serviceContainer;
    private static ClientContainer _clientContainer;

    private Container() {
    }

    public final void initialize(CommonContainer common, ServiceContainer service, ClientContainer client) {
        k35.h(common, "common");
        k35.h(service, "service");
        k35.h(client, "client");
        _commonContainer = common;
        _serviceContainer = service;
        _clientContainer = client;
    }

    public final void clear() {
        _commonContainer = null;
        _serviceContainer = null;
        _clientContainer = null;
    }

    public final CommonContainer getCommonContainer() {
        // Copied to a local before the null test, so the value returned is the one that was
        // checked, even if clear runs in between.
        CommonContainer commonContainer = _commonContainer;
        if (commonContainer != null) {
            return commonContainer;
        }
        throw new IllegalStateException("CommonContainer is not initialized");
    }

    public final ServiceContainer getServiceContainer() {
        ServiceContainer serviceContainer = _serviceContainer;
        if (serviceContainer != null) {
            return serviceContainer;
        }
        throw new IllegalStateException("ServiceContainer is not initialized");
    }

    public final ClientContainer getClientContainer() {
        ClientContainer clientContainer = _clientContainer;
        if (clientContainer != null) {
            return clientContainer;
        }
        throw new IllegalStateException("ClientContainer is not initialized");
    }
}
