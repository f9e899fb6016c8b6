/*
 * Carries a device-add call: a base request, a request id and the device data payload. The
 * constructor hands the base request to the superclass. It then throws on a null id or payload
 * before storing both for the getters.
 */
package com.moengage.core.internal.model.network.data;

import com.moengage.core.internal.model.network.BaseRequest;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceAddRequest extends BaseRequest {
    private final DeviceDataPayload payload;
    private final String requestId;

    public DeviceAddRequest(BaseRequest baseRequest, String requestId, DeviceDataPayload deviceDataPayload) {
        super(baseRequest, false, 2, null);
        Intrinsics.checkNotNullParameter(baseRequest, "baseRequest");
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(deviceDataPayload, "payload");
        this.requestId = requestId;
        this.payload = deviceDataPayload;
    }

    public final DeviceDataPayload getPayload() {
        return this.payload;
    }

    public final String getRequestId() {
        return this.requestId;
    }
}
