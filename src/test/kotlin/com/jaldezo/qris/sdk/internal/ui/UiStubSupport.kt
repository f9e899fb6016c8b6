package com.jaldezo.qris.sdk.internal.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.example.qrishost.ExampleHostActivity
import com.jaldezo.qris.sdk.JaldeZoQris
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.QRConfiguration
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.JaldeZoQrisActivity
import com.jaldezo.qris.sdk.internal.configuration.ConnectionModule
import com.jaldezo.qris.sdk.internal.data.client.ScannerClient
import com.jaldezo.qris.sdk.internal.data.storages.Cache
import com.jaldezo.qris.stub.BackendStub
import com.jaldezo.qris.stub.QrisText
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import retrofit2.Retrofit

/** Test support for the screens' view models against the backend stand-in (no test of its own). */
internal object UiStubSupport {
    /** Initializes the SDK for [stub]'s user and returns the Retrofit the services are built on. */
    fun retrofit(): Retrofit {
        JaldeZoQris.Companion.initialize(
            QRConfiguration.Builder(authToken = BackendStub.TOKEN, sdkToken = BackendStub.SDK_TOKEN, isSnap = false).build()
        )
        val app = ApplicationProvider.getApplicationContext<Context>()
        InternalJaldeZoQris.configuration.context = app
        return ConnectionModule(Cache(app.getSharedPreferences("ui-test", 0)), app).provideRetrofit()
    }

    /** Scans a dynamic merchant QR of [amount] at the stand-in: the transaction token and inquiry id. */
    fun inquire(retrofit: Retrofit, amount: Double): Pair<String, Int> {
        val qr = QrisText.merchant("Warung Kopi Senja", "Jakarta", amount = amount)
        val body = runBlocking {
            retrofit.create(ScannerClient::class.java).inquiry(qr.toRequestBody("application/qris".toMediaType()))
        }.body()!!
        return body.transactionToken to body.id
    }

    /** Runs [action] and returns the first value of [flow] it leads to (matching [match]). */
    fun <T> awaitState(flow: Flow<T>, match: (T) -> Boolean = { true }, action: () -> Unit): T {
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val got = GlobalScope.async(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) { flow.first(match) }
        action()
        val deadline = System.currentTimeMillis() + 10_000
        while (!got.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { got.await() }
    }

    private var alwaysAssignFocus = true
    private val started = mutableListOf<ActivityController<*>>()

    /**
     * Starts the SDK from the example host for [BackendStub]'s user; returns both once the scanner shows its QR
     * buttons. The host targets SDK 35 on a phone the user taps: the manifest Robolectric reads names no targetSdk
     * (24 here), and then a cleared focus jumps back to the PIN fields for ever. [leaveSdk] undoes it in @After.
     */
    fun startSdk(): Pair<ActivityController<ExampleHostActivity>, JaldeZoQrisActivity> {
        View(ApplicationProvider.getApplicationContext()) // the first View sets the flag from the targetSdk
        alwaysAssignFocus = ReflectionHelpers.getStaticField(View::class.java, "sAlwaysAssignFocus")
        ReflectionHelpers.setStaticField(View::class.java, "sAlwaysAssignFocus", false)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val intent = Intent().putExtra("authToken", BackendStub.TOKEN).putExtra("sdkToken", BackendStub.SDK_TOKEN)
        val host = Robolectric.buildActivity(ExampleHostActivity::class.java, intent).setup()
        val sdk = Robolectric.buildActivity(JaldeZoQrisActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()
        started += listOf(sdk, host)
        idleUntil { sdk.get().findViewById<View>(R.id.btnQrCodeCpm).isVisible }
        return host to sdk.get()
    }

    /** Destroys what [startSdk] started (its screens would go on collecting the SDK's events) and undoes its setting. */
    fun leaveSdk() {
        started.forEach { it.pause().stop().destroy() }
        started.clear()
        ReflectionHelpers.setStaticField(View::class.java, "sAlwaysAssignFocus", alwaysAssignFocus)
    }

    /** Idles the main looper while network calls run on their threads, until [done] (at most 10 s). */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("condition not reached in 10 s", done())
    }

    /** Types [pin] on the PIN dialog's keyboard. */
    fun enterPin(pin: String) {
        val keys = listOf(R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four,
            R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine)
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.keyboard) != null }
        pin.forEach { dialog.findViewById<View>(keys[it - '0']).performClick() }
    }

    /** Taps the ApButton [id] in [root] (its inner layout takes the tap; a disabled button takes none). */
    fun tapButton(root: View, id: Int) {
        val button = root.findViewById<View>(id).findViewById<View>(R.id.linearLayoutBtn)
        assertTrue("button is disabled", button.isEnabled)
        button.performClick()
    }
}
