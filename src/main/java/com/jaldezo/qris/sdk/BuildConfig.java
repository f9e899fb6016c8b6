package com.jaldezo.qris.sdk;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String LIBRARY_PACKAGE_NAME = "com.jaldezo.qris.sdk";
    public static final String BUILD_TYPE = "release";
    public static final String BASE_URL_JALDEZO_SIT = "https://frontend-sit.payments.example";
    public static final String BASE_URL_JALDEZO_UAT = "https://frontend-uat.payments.example";
    public static final String BASE_URL_JALDEZO_PROD = "https://frontend.payments.example";
    public static final String WEBVIEW_URL_FAQ = "https://www.payments.example/faq";
    public static final String WEBVIEW_URL_TOPUP_UAT = "https://cms-delivery-uat-gcp.payments.example/webviews/top-up/top-up-method?account=%s&topupbalancemaximal=%.0f";
    public static final String WEBVIEW_URL_TOPUP_SIT = "https://cms-delivery-sit.payments.example/webviews/top-up/top-up-method?account=%s&topupbalancemaximal=%.0f";
    public static final String WEBVIEW_URL_TOPUP_PROD = "https://www.payments.example/webviews/top-up/top-up-method?account=%s&topupbalancemaximal=%.0f";
    public static final String MOENGAGE_KEY_SIT = "<MOENGAGE_APP_ID_SIT>";
    public static final String MOENGAGE_KEY_UAT = "<MOENGAGE_APP_ID_UAT>";
    public static final String MOENGAGE_KEY_PROD = "<MOENGAGE_APP_ID_PROD>";
}
