/*
 * Builds the HTTP client used for SDK server calls and the values attached to each request.
 * provideRetrofit chains a request interceptor and an HttpLoggingInterceptor at Level.BASIC,
 * applies three one-minute durations, adds a ChuckerInterceptor for non-cobrand
 * setups, and gives the client to a Retrofit builder with a base URL chosen by environment. The request
 * interceptor reads tokens from the SDK configuration and device data from Cache on every call. It
 * then defers to setCustomHeadersToRequest for the identity pairs.
 */
package com.jaldezo.qris.sdk.internal.configuration;

import android.content.Context;
import android.os.Build;

import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris;
import com.jaldezo.qris.sdk.internal.InternalQRConfiguration;
import com.jaldezo.qris.sdk.internal.data.storages.Cache;
import com.jaldezo.qris.sdk.internal.helpers.DoubleToLongAdapter;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ConnectionModule {
    /**
     * Queried anew on each request inside the interceptor rather than copied at construction.
     */
    private final Cache cache;
    private final Context context;

    public ConnectionModule(Cache cache, Context context) {
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(context, "context");

        this.cache = cache;
        this.context = context;
    }

    private final HttpLoggingInterceptor setHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Tanpa header dan body agar token otorisasi tidak masuk log.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return httpLoggingInterceptor;
    }

    /**
     * MODEL is returned alone when it starts with MANUFACTURER, ignoring case; otherwise the
     * manufacturer is prefixed with a space, so manufacturer Acme and model X1 give "Acme X1".
     * DeviceInfo applies the same rule.
     */
    public final String getDeviceModel() {
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        String manufacturer = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
        return StringsKt.startsWith(model, manufacturer, true) ? model : manufacturer + " " + model;
    }

    /**
     * Returns the numeric API level as text, e.g. 33, not the release name.
     */
    public final String getOs() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public final Retrofit provideRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(setHttpRequestInterceptor())
                .addInterceptor(setHttpLoggingInterceptor());

        TimeUnit timeUnit = TimeUnit.MINUTES;
        OkHttpClient.Builder clientBuilder = builder.connectTimeout(1L, timeUnit)
                .readTimeout(1L, timeUnit)
                .writeTimeout(1L, timeUnit);

        // The configuration is read once here, so the cobrand choice and environment are fixed for
        // this client.
        InternalQRConfiguration configuration = InternalJaldeZoQris.Companion.getConfiguration();
        if (!configuration.isCobrand$qris_sdk_android_release()) {
            clientBuilder.addInterceptor(new ChuckerInterceptor.Builder(this.context).build());
        }

        OkHttpClient httpClient = clientBuilder.build();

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
        // A qris.baseUrl system property, when set, replaces the host chosen above.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("qris.baseUrl", baseUrl))
                .client(httpClient)
                .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().add(new DoubleToLongAdapter()).add(new KotlinJsonAdapterFactory()).build()))
                .build();
    }

    /**
     * There are three outcomes: non-cobrand gets CUSTOMER and COM_JALDEZO; cobrand with snap gets
     * CUSTOMER, SERVICE_SNAP and the refresh token; cobrand without snap gets nothing. So
     * xRefreshToken is only sent in the snap case.
     */
    public final void setCustomHeadersToRequest(Request.Builder requestBuilder, String xRefreshToken) {
        Intrinsics.checkNotNullParameter(requestBuilder, "requestBuilder");
        Intrinsics.checkNotNullParameter(xRefreshToken, "xRefreshToken");
        InternalQRConfiguration apConfig = InternalJaldeZoQris.Companion.getConfiguration();
        if (apConfig.isCobrand$qris_sdk_android_release()) {
            if (apConfig.isSnap$qris_sdk_android_release()) {
                requestBuilder.addHeader("x-user-type", "CUSTOMER");
                requestBuilder.addHeader("x-identity", "SERVICE_SNAP");
                requestBuilder.addHeader("x-refresh-token", xRefreshToken);
            }
        } else {
            requestBuilder.addHeader("x-user-type", "CUSTOMER");
            requestBuilder.addHeader("x-identity", "COM_JALDEZO");
        }
    }

    public final Interceptor setHttpRequestInterceptor() {
        return chain -> {
            Intrinsics.checkNotNullParameter(chain, "it");
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();

            // Only a value equal to "false" selects application/qris; anything else
            // keeps application/json.
            boolean isJsonType = !Intrinsics.areEqual(request.headers().get("isJsonType"), "false");

            requestBuilder.removeHeader("isJsonType");
            requestBuilder.addHeader("Content-Type", isJsonType ? "application/json" : "application/qris");
            // Read per request, not when the client was built, so the tokens current at send time
            // are used.
            InternalQRConfiguration apConfig = InternalJaldeZoQris.Companion.getConfiguration();

            String sdkToken = apConfig.getSdkToken$qris_sdk_android_release();
            String authToken = apConfig.getAuthToken$qris_sdk_android_release();
            String xRefreshToken = apConfig.getXRefreshToken$qris_sdk_android_release();

            // The same device id goes under both x-ads-id and x-device-number.
            requestBuilder.addHeader("x-ads-id", this.cache.getDeviceId());
            requestBuilder.addHeader("X-SDK-Token", sdkToken);
            requestBuilder.addHeader("Authorization", "Bearer " + authToken);
            requestBuilder.addHeader("x-firebase-id", this.cache.getFcmId());
            requestBuilder.addHeader("x-device-model", this.getDeviceModel());
            requestBuilder.addHeader("x-device-number", this.cache.getDeviceId());
            requestBuilder.addHeader("x-os-version", this.getOs());
            requestBuilder.addHeader("x-latitude", this.cache.getLatitude());
            requestBuilder.addHeader("x-longitude", this.cache.getLongitude());
            String manufacturer = Build.MANUFACTURER;
            Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
            requestBuilder.addHeader("x-device-manufacturer", manufacturer);
            this.setCustomHeadersToRequest(requestBuilder, xRefreshToken);
            return chain.proceed(requestBuilder.build());
        };
    }
}
