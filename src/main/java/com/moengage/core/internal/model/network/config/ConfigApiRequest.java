/*
 * Pairs a base request with the config payload to send. The base request goes to the superclass
 * constructor first. The payload is then null-checked and kept as given for getPayload.
 */
package com.moengage.core.internal.model.network.config;

import com.moengage.core.internal.model.network.BaseRequest;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigApiRequest extends BaseRequest {
    private final ConfigPayload payload;

    public ConfigApiRequest(BaseRequest baseRequest, ConfigPayload configPayload) {
        super(baseRequest, false, 2, null);
        Intrinsics.checkNotNullParameter(baseRequest, "baseRequest");
        Intrinsics.checkNotNullParameter(configPayload, "payload");
        this.payload = configPayload;
    }

    public final ConfigPayload getPayload() {
        return this.payload;
    }
}
