package com.jaldezo.qris.sdk;

import android.content.Context;

import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris;
import com.jaldezo.qris.sdk.internal.shared.component.dialog.ActivityContext;

import kotlin.jvm.internal.Intrinsics;

/**
 * The main entry point for interacting with the JaldeZo QRIS SDK.
 * <p>
 * Users should first configure the SDK using [initialize] before getting an instance
 * of the interface using [getInstance].
 */
public interface JaldeZoQris {

    /**
     * The single Companion instance, so callers write JaldeZoQris.Companion.initialize(...) and
     * JaldeZoQris.Companion.getInstance().
     */
    Companion Companion = new Companion();

    /**
     * Starts the QRIS payment flow.
     *
     * @param activityContext Context of the activity that starts the flow.
     */
    void start(@ActivityContext Context activityContext);

    /**
     * Checks the status of a payment using its payment id.
     *
     * @param activityContext Context of the activity that starts the check.
     * @param paymentUid      Payment UID
     */
    void checkStatus(@ActivityContext Context activityContext, String paymentUid);

    /**
     * Contains the main API's to interact with JaldeZo QRIS SDK
     */
    final class Companion {

        /**
         * Private so the interface field above is the only Companion that can exist.
         */
        private Companion() {
        }

        /**
         * Initializes the JaldeZo QRIS SDK with the given configuration.
         *
         * @param configuration QR configuration for the SDK
         */
        public static void initialize(QRConfiguration configuration) {
            // A null configuration throws NullPointerException naming "configuration" here, before
            // anything reaches the internal SDK.
            Intrinsics.checkNotNullParameter(configuration, "configuration");
            InternalJaldeZoQris.Companion.initialize(configuration);
        }

        /**
         * Gets the singleton instance of the JaldeZo QRIS SDK.
         * Make sure to call [initialize] before using this method.
         */
        public static JaldeZoQris getInstance() {
            // What happens if initialize was never called is decided by the internal companion,
            // not here.
            return InternalJaldeZoQris.Companion.getInstance();
        }
    }
}
