package com.jaldezo.qris.sdk.internal.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.navigation.findNavController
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
import org.robolectric.Shadows.shadowOf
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

    /** Idles the main looper until [done] holds (10 s at most). */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Picks an image of [qr] (written to [file]) on the scanner of [activity]: the destination it leads to. */
    fun scanQrImage(activity: JaldeZoQrisActivity, qr: String, file: File): Int {
        val matrix = QRCodeWriter().encode(qr, BarcodeFormat.QR_CODE, 400, 400)
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        for (x in 0 until 400) for (y in 0 until 400) bitmap.setPixel(x, y, if (matrix[x, y]) -0x1000000 else -1)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val nav = activity.findNavController(R.id.main_nav_host_fragment)
        activity.findViewById<QrisCameraBase>(R.id.cameraOverlay).getQRText(Uri.fromFile(file))
        idleUntil { nav.currentDestination?.id != R.id.scannerFragment }
        return nav.currentDestination!!.id
    }
}
