package com.jaldezo.qris.sdk.internal

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaldezo.qris.sdk.databinding.QrisCameraBaseBinding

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

    var isFlashOn: Boolean = false
        private set

    fun onGetQrResult(listener: (String) -> Unit) {
        qrResultListener = listener
    }

    /** Starts (again) reading frames of the preview for a QR code. */
    fun restartCameraScanner(activity: Activity) {
        isScanning = true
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
        isFlashOn = !isFlashOn
    }

    fun turnOffCameraFlash() {
        isFlashOn = false
    }

    fun stopCamera() {
        isScanning = false
        isFlashOn = false
    }
}
