/*
 * Builds the HTTP client used for SDK server calls and the values attached to each request.
 * provideRetrofit chains a request interceptor and an HttpLoggingInterceptor at Level.BASIC,
 * applies three one-minute durations, passes a p41-built object to the builder for non-cobrand
 * setups, and gives the client to a c19 builder with a base URL chosen by environment. The request
 * interceptor reads tokens from the SDK configuration and device data from Cache on every call. It
 * then defers to setCustomHeadersToRequest for the identity pairs.
 */
package com.jaldezo.qris.sdk.internal.configuration;

import android.content.Context;
import android.os.Build;

import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris;
import com.jaldezo.qris.sdk.internal.InternalQRConfiguration;
import com.jaldezo.qris.sdk.internal.data.storages.Cache;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import unnamed.c19;
import unnamed.fk6;
import unnamed.k35;
import unnamed.p41;
import unnamed.xy9;

public final class ConnectionModule {
    /**
     * Queried anew on each request inside the interceptor rather than copied at construction.
     */
    private final Cache cache;
    private final Context context;

    public ConnectionModule(Cache cache, Context context) {
        k35.h(cache, "cache");
        k35.h(context, "context");

        this.cache = cache;
        this.context = context;
    }

    private final HttpLoggingInterceptor setHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(null, 1, null);
        // Tanpa header dan body agar token otorisasi tidak masuk log.
        httpLoggingInterceptor.c(HttpLoggingInterceptor.Level.BASIC);
        return httpLoggingInterceptor;
    }

    /**
     * MODEL is returned alone when xy9.L(model, manufacturer, true) holds; otherwise the
     * manufacturer is prefixed with a space, so manufacturer Acme and model X1 give "Acme X1".
     * DeviceInfo applies the same rule.
     */
    public final String getDeviceModel() {
        String model = Build.MODEL;
        k35.g(model, "MODEL");
        String manufacturer = Build.MANUFACTURER;
        k35.g(manufacturer, "MANUFACTURER");
        return xy9.L(model, manufacturer, true) ? model : manufacturer + " " + model;
    }

    /**
     * Returns the numeric API level as text, e.g. 33, not the release name.
     */
    public final String getOs() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public final c19 provideRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .V(true)
                .a(setHttpRequestInterceptor())
                .a(setHttpLoggingInterceptor());

        TimeUnit timeUnit = TimeUnit.MINUTES;
        OkHttpClient.Builder clientBuilder = builder.g(1L, timeUnit)
                .U(1L, timeUnit)
                .Y(1L, timeUnit);

        // The configuration is read once here, so the cobrand choice and environment are fixed for
        // this client.
        InternalQRConfiguration configuration = InternalJaldeZoQris.Companion.getConfiguration();
        if (!configuration.isCobrand$qris_sdk_android_release()) {
            clientBuilder.a(new p41.a(this.context).a());
        }

        OkHttpClient httpClient = clientBuilder.c();

        String baseUrl = "https://frontend.qrpay.example";
        String environment = configuration.getEnvironment$qris_sdk_android_release();

        // Each hash case only narrows the choice, and equals confirms the exact name; any other
        // value, lowercase uat included, keeps the default host.
        switch (environment.hashCode()) {
            case 83784:
                if (environment.equals("UAT")) {
                    baseUrl = "https://frontend-uat.qrpay.example";
                }
                break;
            case 82110:
                if (environment.equals("SIT")) {
                    baseUrl = "https://frontend-sit.qrpay.example";
                }
                break;
            default:
                break;
        }
        return new c19.b()
                .b(baseUrl)
                .f(httpClient)
                .a(fk6.f())
                .d();
    }

    /**
     * There are three outcomes: non-cobrand gets CUSTOMER and COM_JALDEZO; cobrand with snap gets
     * CUSTOMER, SERVICE_SNAP and the refresh token; cobrand without snap gets nothing. So
     * xRefreshToken is only sent in the snap case.
     */
    public final void setCustomHeadersToRequest(Request.Builder requestBuilder, String xRefreshToken) {
        k35.h(requestBuilder, "requestBuilder");
        k35.h(xRefreshToken, "xRefreshToken");
        InternalQRConfiguration apConfig = InternalJaldeZoQris.Companion.getConfiguration();
        if (apConfig.isCobrand$qris_sdk_android_release()) {
            if (apConfig.isSnap$qris_sdk_android_release()) {
                requestBuilder.a("x-user-type", "CUSTOMER");
                requestBuilder.a("x-identity", "SERVICE_SNAP");
                requestBuilder.a("x-refresh-token", xRefreshToken);
            }
        } else {
            requestBuilder.a("x-user-type", "CUSTOMER");
            requestBuilder.a("x-identity", "COM_JALDEZO");
        }
    }

    public final Interceptor setHttpRequestInterceptor() {
        return chain -> {
            k35.h(chain, "it");
            Request request = chain.e();
            Request.Builder requestBuilder = request.k();

            // Only a value that k35.c matches to "false" selects application/qris; anything else
            // keeps application/json.
            boolean isJsonType = !k35.c(request.h().b("isJsonType"), "false");

            requestBuilder.i("isJsonType");
            requestBuilder.a("Content-Type", isJsonType ? "application/json" : "application/qris");
            // Read per request, not when the client was built, so the tokens current at send time
            // are used.
            InternalQRConfiguration apConfig = InternalJaldeZoQris.Companion.getConfiguration();

            String sdkToken = apConfig.getSdkToken$qris_sdk_android_release();
            String authToken = apConfig.getAuthToken$qris_sdk_android_release();
            String xRefreshToken = apConfig.getXRefreshToken$qris_sdk_android_release();

            // The same device id goes under both x-ads-id and x-device-number.
            requestBuilder.a("x-ads-id", this.cache.getDeviceId());
            requestBuilder.a("X-SDK-Token", sdkToken);
            requestBuilder.a("Authorization", "Bearer " + authToken);
            requestBuilder.a("x-firebase-id", this.cache.getFcmId());
            requestBuilder.a("x-device-model", this.getDeviceModel());
            requestBuilder.a("x-device-number", this.cache.getDeviceId());
            requestBuilder.a("x-os-version", this.getOs());
            requestBuilder.a("x-latitude", this.cache.getLatitude());
            requestBuilder.a("x-longitude", this.cache.getLongitude());
            String manufacturer = Build.MANUFACTURER;
            k35.g(manufacturer, "MANUFACTURER");
            requestBuilder.a("x-device-manufacturer", manufacturer);
            this.setCustomHeadersToRequest(requestBuilder, xRefreshToken);
            return chain.a(requestBuilder.b());
        };
    }
}
