package com.jaldezo.qris.sdk.internal

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.jaldezo.qris.sdk.databinding.QrisCameraBaseBinding
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The scanner's camera view: a preview with a focus overlay that hands every QR text it reads to
 * the listener set with onGetQrResult. Text comes from camera frames while the scanner runs, or
 * from an image picked from the gallery (getQRText).
 */
class QrisCameraBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = QrisCameraBaseBinding.inflate(LayoutInflater.from(context), this, true)

    private var qrResultListener: ((String) -> Unit)? = null

    /** True between restartCameraScanner and the next read QR or stopCamera. */
    var isScanning: Boolean = false
        private set

    /** The back camera bound to the activity's lifecycle, with the preview and the frame analysis. */
    var camera: Camera? = null
        private set

    private var cameraProvider: ListenableFuture<ProcessCameraProvider>? = null
    private var analysisExecutor: ExecutorService? = null

    fun onGetQrResult(listener: (String) -> Unit) {
        qrResultListener = listener
    }

    /** Starts (again) reading frames of the preview for a QR code. */
    fun restartCameraScanner(activity: Activity) {
        isScanning = true
        if (cameraProvider != null) return
        val future = ProcessCameraProvider.getInstance(context).also { cameraProvider = it }
        future.addListener({
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
            val executor = Executors.newSingleThreadExecutor().also { analysisExecutor = it }
            val analysis = ImageAnalysis.Builder().build()
            analysis.setAnalyzer(executor, ::analyze)
            camera = future.get().bindToLifecycle(activity as LifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }, ContextCompat.getMainExecutor(context))
    }

    /** Decodes a frame on the analysis thread; its QR text is handed on from the main thread. */
    private fun analyze(image: ImageProxy) {
        image.use {
            if (!isScanning) return
            val text = QrImageDecoder.decode(it.toBitmap()) ?: return
            post { onQrDetected(text) }
        }
    }

    /**
     * A frame of the running camera held this QR text. One result is handed on per scan; the
     * scanner reads again after restartCameraScanner.
     */
    fun onQrDetected(text: String) {
        if (!isScanning) return
        isScanning = false
        qrResultListener?.invoke(text)
    }

    /** Reads the QR code in the picked image; an image with no readable QR hands nothing on. */
    fun getQRText(uri: Uri) {
        val bitmap = try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            Log.e("QrisCameraBase", "Cannot read image: ${e.message}")
            null
        } ?: return
        val text = QrImageDecoder.decode(bitmap) ?: return
        isScanning = false
        qrResultListener?.invoke(text)
    }

    fun switchCameraFlash() {
        val camera = camera ?: return
        camera.cameraControl.enableTorch(camera.cameraInfo.torchState.value != TorchState.ON)
    }

    fun turnOffCameraFlash() {
        camera?.cameraControl?.enableTorch(false)
    }

    /** Unbinds the camera (after a bind still pending) and ends the frame analysis. */
    fun stopCamera() {
        isScanning = false
        val future = cameraProvider ?: return
        cameraProvider = null
        future.addListener({
            future.get().unbindAll()
            analysisExecutor?.shutdown()
            camera = null
        }, ContextCompat.getMainExecutor(context))
    }
}
