/*
 * Drives the example host once under Robolectric. The host activity starts with BackendStub's
 * tokens, and the activity it launches is then built from that same intent. The main looper then
 * runs for about two seconds, and the SDK's window is drawn into a PNG whose path is printed along
 * with the host's events.
 */
package com.example.qrishost

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.jaldezo.qris.sdk.internal.JaldeZoQrisActivity
import com.jaldezo.qris.stub.BackendStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: runs the example host under Robolectric against the backend
 * stand-in and saves a screenshot of what the SDK shows (not a test: surefire runs it by name).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExampleHostRun {

    @Test
    fun startTheSdkFromTheExampleHost() {
        val backend = BackendStub.start()
        try {
            val intent = Intent().putExtra("authToken", BackendStub.TOKEN).putExtra("sdkToken", BackendStub.SDK_TOKEN)
            val host = Robolectric.buildActivity(ExampleHostActivity::class.java, intent).setup().get()
            // Robolectric only records started activities, so the SDK activity is built by hand
            // from the recorded intent.
            val started = shadowOf(host).nextStartedActivity
            val sdk = Robolectric.buildActivity(JaldeZoQrisActivity::class.java, started).setup().get()
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
            val root = sdk.window.decorView.rootView
            // Width and height are raised to at least 1 because a bitmap cannot be created with a
            // zero size.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/example-host.png").absoluteFile
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("SDK started: ${sdk.javaClass.name}; host events so far: ${host.events}; screenshot: $file")
        } finally {
            // Runs even when a step throws, so the backend is stopped in every case.
            backend.stop()
        }
    }
}
