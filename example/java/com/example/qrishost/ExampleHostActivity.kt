/*
 * A host app's screen, as an app that embeds the SDK writes it (the example the README starts): it
 * builds a configuration, initializes the SDK, starts it and logs every listener callback and tracked event.
 */
package com.example.qrishost

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.jaldezo.qris.sdk.JaldeZoQris
import com.jaldezo.qris.sdk.QRConfiguration
import com.jaldezo.qris.sdk.QrisTransactionListener
import com.jaldezo.qris.sdk.TransactionOptions
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import com.jaldezo.qris.sdk.internal.shared.util.JaldezoQrisSdk

/**
 * events is public and mutable, so anything holding the activity can read back the exact order in
 * which callbacks and tracked events arrived.
 */
class ExampleHostActivity : AppCompatActivity() {

    /** Every callback the SDK made and every event it tracked, in order. */
    val events = mutableListOf<String>()

    /**
     * Each entry goes into events before it is written to Logcat under the tag ExampleHost, so the
     * list and the log keep the same order.
     */
    private fun log(event: String) {
        events += event
        Log.i("ExampleHost", event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing authToken or sdkToken extra falls back to an empty string, so the builder
        // never gets null; the environment and every eligibility flag are fixed here rather than
        // read from the intent.
        val configuration = QRConfiguration.Builder(
            authToken = intent.getStringExtra("authToken") ?: "",
            sdkToken = intent.getStringExtra("sdkToken") ?: "",
            environment = "UAT",
            isUserEligibleQrisCpm = true,
            isUserEligibleQrisCpmNfc = true,
            isUserEligibleMpmTransfer = true,
            isSnap = false,
            redeemVoucherCode = true,
            isInstantTopUpActive = true
        ).setEventListener(object : QrisTransactionListener {
            // Each override only records its own name; the listener reacts to no outcome itself.
            override fun onTransactionComplete() = log("onTransactionComplete")
            override fun onTransactionFailed() = log("onTransactionFailed")
            override fun onTransactionCanceled() = log("onTransactionCanceled")
            override fun onTransactionForbidden() = log("onTransactionForbidden")
            override fun onTransactionProcessing() = log("onTransactionProcessing")
            override fun onShowTransactionHistory() = log("onShowTransactionHistory")
            // The result objects are recorded through their string form, so what appears depends
            // on TransactionHistoryResult's toString.
            override fun onCompleteTransactionHistory(result: TransactionHistoryResult) = log("onCompleteTransactionHistory $result")
            override fun checkStatusTransaction(result: TransactionHistoryResult) = log("checkStatusTransaction $result")
            override fun onTransactionExpired() = log("onTransactionExpired")
            override fun onPinTemporaryBlocked() = log("onPinTemporaryBlocked")
            override fun onPinPermanentBlocked() = log("onPinPermanentBlocked")
            override fun onOTPTemporaryBlocked() = log("onOTPTemporaryBlocked")
            override fun onInsufficientBalance() = log("onInsufficientBalance")
            // Only the chosen option is recorded; the token is left out of the logged line.
            override fun onTransactionOptionsSelected(options: TransactionOptions, token: String) = log("onTransactionOptionsSelected $options")
        }).build()
        // The configuration built above, listener included, goes to the SDK before the tracker is
        // set and before start.
        JaldeZoQris.Companion.initialize(configuration)
        // Tracked events carry a trackEvent prefix, so they can be told apart from listener
        // callbacks in events.
        JaldezoQrisSdk.eventTracker = JaldezoQrisSdk.EventTracker { log("trackEvent $it") }
        // start is given this activity as its context.
        JaldeZoQris.Companion.getInstance().start(this)
    }
}
