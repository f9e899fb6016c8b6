/*
 * Takes a snapshot of device identity at construction: id, FCM id and coordinates from Cache, the
 * API level as text, and a display model built with the same manufacturer rule as
 * ConnectionModule.getDeviceModel. Each field can later be replaced through its setter. Nothing is
 * written back to Cache, and the getters return only what this object holds.
 */
package com.jaldezo.qris.sdk.internal.configuration;

import android.os.Build;

import com.jaldezo.qris.sdk.internal.data.storages.Cache;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeviceInfo {
    /**
     * Kept as a reference only; after the constructor no method reads it again, so later Cache
     * changes do not reach this object.
     */
    private final Cache cache;
    /**
     * These initial values are overwritten in the constructor before any getter can run.
     */
    private String id = "";
    private String deviceModel = "";
    private String osVersion = "";
    private String fcmId = "";
    private String latitude = "";
    private String longitude = "";

    public DeviceInfo(Cache cache) {
        Intrinsics.checkNotNullParameter(cache, "cache");
        this.cache = cache;
        this.id = cache.getDeviceId();
        this.fcmId = cache.getFcmId();
        this.latitude = cache.getLatitude();
        this.longitude = cache.getLongitude();
        this.osVersion = String.valueOf(Build.VERSION.SDK_INT);
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        String manufacturer = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
        // When MODEL does not start with MANUFACTURER (ignoring case), the manufacturer is prefixed, e.g.
        // manufacturer Acme with model X1 becomes "Acme X1"; otherwise MODEL is kept as is.
        if (!StringsKt.startsWith(model, manufacturer, true)) {
            model = manufacturer + " " + model;
        }

        this.deviceModel = model;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public final String getFcmId() {
        return this.fcmId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public final void setDeviceModel(String deviceModel) {
        Intrinsics.checkNotNullParameter(deviceModel, "<set-?>");
        this.deviceModel = deviceModel;
    }

    public final void setFcmId(String fcmId) {
        Intrinsics.checkNotNullParameter(fcmId, "<set-?>");
        this.fcmId = fcmId;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setLatitude(String latitude) {
        Intrinsics.checkNotNullParameter(latitude, "<set-?>");
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        Intrinsics.checkNotNullParameter(longitude, "<set-?>");
        this.longitude = longitude;
    }

    public final void setOsVersion(String osVersion) {
        Intrinsics.checkNotNullParameter(osVersion, "<set-?>");
        this.osVersion = osVersion;
    }
}
