/*
 * Models the request that sends a user's frequency-capping activity to the server. It builds on an
 * existing BaseRequest, which is passed to the superclass constructor, and adds the activity
 * payload and the device type. Both are fixed at construction and read back through their getters.
 */
package com.moengage.inapp.internal.model.network;

import com.moengage.core.internal.model.DeviceType;
import com.moengage.core.internal.model.network.BaseRequest;

import unnamed.k35;

/**
 * This class represent an API request to sync frequency capping user activity data to server.
 */
public final class FrequencyCappingUserActivityRequest extends BaseRequest {

    private final DeviceType deviceType;

    private final FrequencyCappingUserActivityPayload payload;

    public FrequencyCappingUserActivityRequest(BaseRequest baseRequest,
                                               FrequencyCappingUserActivityPayload payload,
                                               DeviceType deviceType) {
        super(baseRequest, false, 2, null);
        k35.h(baseRequest, "baseRequest");
        k35.h(payload, "payload");
        k35.h(deviceType, "deviceType");
        this.payload = payload;
        this.deviceType = deviceType;
    }

    public final DeviceType getDeviceType() {
        return deviceType;
    }

    public final FrequencyCappingUserActivityPayload getPayload() {
        return payload;
    }

}
