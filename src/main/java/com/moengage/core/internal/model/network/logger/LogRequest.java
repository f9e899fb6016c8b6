/*
 * Pairs a base request with a log payload. The null-check message names the base request
 * "request", so a null argument is reported under that name rather than "baseRequest".
 */
package com.moengage.core.internal.model.network.logger;

import com.moengage.core.internal.model.network.BaseRequest;

import kotlin.jvm.internal.Intrinsics;

public final class LogRequest extends BaseRequest {
    private final LogRequestPayload payload;

    public LogRequest(BaseRequest baseRequest, LogRequestPayload logRequestPayload) {
        super(baseRequest, false, 2, null);
        Intrinsics.checkNotNullParameter(baseRequest, "request");
        Intrinsics.checkNotNullParameter(logRequestPayload, "payload");
        this.payload = logRequestPayload;
    }

    public final LogRequestPayload getPayload() {
        return this.payload;
    }
}
