/*
 * Gathers device fields into one object: the id, fcmId and coordinates come from UserCache, and
 * the OS version and model come from android.os.Build. All values are read once in the
 * constructor. Later changes to the cache are not seen unless a setter is called.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.configuration;

import android.os.Build;

import com.jaldezo.qris.sdk.internal.shared.usersdk.cache.UserCache;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeviceInfo {
    /**
     * Read only in the constructor.
     */
    private final UserCache cacheAuth;
    private String id;
    private String deviceModel;
    private String osVersion;
    private String fcmId;
    private String latitude;
    private String longitude;

    public DeviceInfo(UserCache cacheAuth) {
        Intrinsics.checkNotNullParameter(cacheAuth, "cacheAuth");
        this.cacheAuth = cacheAuth;
        // Empty defaults are set first and then overwritten below by the cache and Build values.
        this.id = "";
        this.deviceModel = "";
        this.osVersion = "";
        this.fcmId = "";
        this.latitude = "";
        this.longitude = "";
        this.id = cacheAuth.getDeviceId();
        this.fcmId = cacheAuth.getFcmId();
        this.latitude = cacheAuth.getLatitude();
        this.longitude = cacheAuth.getLongitude();
        // The API level as a decimal string; for example, SDK_INT 34 gives "34", not a release
        // name.
        this.osVersion = String.valueOf(Build.VERSION.SDK_INT);
        String MODEL = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(MODEL, "MODEL");
        String MANUFACTURER = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(MANUFACTURER, "MANUFACTURER");
        // The case-insensitive check avoids repeating the maker. MANUFACTURER "maker" with MODEL
        // "M1" gives "maker M1", while MODEL "MAKER", which equals "maker" ignoring case, gives
        // just "MAKER".
        this.deviceModel = StringsKt.equals(MODEL, MANUFACTURER, true) ? MODEL : MANUFACTURER + " " + MODEL;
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

    /**
     * Each setter throws on null through checkNotNullParameter.
     */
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
