package com.jaldezo.qris.sdk.internal.ui

import android.app.Dialog
import android.content.Context
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import com.example.qrishost.ExampleHostActivity
import androidx.core.view.isVisible
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.jaldezo.qris.sdk.JaldeZoQris
import com.jaldezo.qris.sdk.QRConfiguration
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.JaldeZoQrisActivity
import com.jaldezo.qris.sdk.internal.QrisCameraBase
import com.jaldezo.qris.sdk.internal.configuration.ConnectionModule
import com.jaldezo.qris.sdk.internal.data.client.ScannerClient
import com.jaldezo.qris.sdk.internal.data.storages.Cache
import com.jaldezo.qris.sdk.internal.shared.component.dialog.ApBottomSheet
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import retrofit2.Retrofit
import java.io.File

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

    /** Idles the main looper while network calls run on their threads, until [done] (at most 30 s). */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("condition not reached in 30 s", done())
    }

    /** Writes an image of the QR code [qr] to [file], for the scanner's gallery path. */
    fun qrImage(qr: String, file: File): Uri {
        val matrix = QRCodeWriter().encode(qr, BarcodeFormat.QR_CODE, 400, 400)
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        for (x in 0 until 400) for (y in 0 until 400) bitmap.setPixel(x, y, if (matrix[x, y]) -0x1000000 else -1)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Starts the SDK from a host activity as a host does (after initialize) and returns the SDK's activity (its controller). */
    fun startSdk(): ActivityController<JaldeZoQrisActivity> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        JaldeZoQris.Companion.getInstance().start(host.get())
        return Robolectric.buildActivity(JaldeZoQrisActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()
            .also { started += listOf(it, host) }
    }

    /** Hands the scanner an image of [qr] (saved to [file]) through the gallery path; waits for [done] (by default: it leaves the scanner). */
    fun scanImage(
        activity: JaldeZoQrisActivity, qr: String, file: File,
        done: (NavController) -> Boolean = { it.currentDestination?.id != R.id.scannerFragment },
    ): NavController {
        val nav = activity.findNavController(R.id.main_nav_host_fragment)
        activity.findViewById<QrisCameraBase>(R.id.cameraOverlay).getQRText(qrImage(qr, file))
        idleUntil { done(nav) }
        return nav
    }

    /** The fragment the SDK's activity shows now. */
    fun currentFragment(activity: JaldeZoQrisActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** Taps an ApButton [button] (its inner layout takes the taps). */
    fun press(button: View) = button.findViewById<View>(R.id.linearLayoutBtn).performClick()

    /** The ApBottomSheet dialog showing now, if any. */
    fun sheet(activity: JaldeZoQrisActivity): Dialog? =
        activity.supportFragmentManager.fragments.filterIsInstance<ApBottomSheet>().lastOrNull()?.dialog?.takeIf { it.isShowing }

    /** The views of [type] in [root]'s tree. */
    fun <T : View> views(root: View?, type: Class<T>): List<T> =
        listOfNotNull(root?.takeIf(type::isInstance)?.let(type::cast)) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList())

    /** The host and SDK activities started by [startSdk], [startFromExampleHost] or a test, until [leaveSdk]. */
    val started = mutableListOf<ActivityController<*>>()

    /** Starts the SDK from the example host for [BackendStub]'s user; returns both once the scanner shows its QR buttons. */
    fun startFromExampleHost(): Pair<ActivityController<ExampleHostActivity>, JaldeZoQrisActivity> {
        val intent = Intent().putExtra("authToken", BackendStub.TOKEN).putExtra("sdkToken", BackendStub.SDK_TOKEN)
        val host = Robolectric.buildActivity(ExampleHostActivity::class.java, intent).setup()
        val sdk = Robolectric.buildActivity(JaldeZoQrisActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()
        started += listOf(sdk, host)
        idleUntil { sdk.get().findViewById<View>(R.id.btnQrCodeCpm).isVisible }
        return host to sdk.get()
    }

    /**
     * Destroys the activities a test started (a test's tearDown calls it): their screens would go on collecting the
     * SDK's EventBus, whose publish waits for every collector, and a collector of an ended test never takes an event.
     */
    fun leaveSdk() {
        started.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        started.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [pin] on the PIN dialog's keyboard, pressing the key labelled with each digit. */
    fun enterPin(pin: String) {
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.keyboard) != null }
        val keys = views(dialog.findViewById(R.id.keyboard), android.widget.Button::class.java)
        pin.forEach { digit -> keys.single { it.text == digit.toString() }.performClick() }
    }

    /** Taps the ApButton [id] in [root] (its inner layout takes the tap; a disabled button takes none). */
    fun tapButton(root: View, id: Int) {
        val button = root.findViewById<View>(id).findViewById<View>(R.id.linearLayoutBtn)
        assertTrue("button is disabled", button.isEnabled)
        button.performClick()
    }
}
