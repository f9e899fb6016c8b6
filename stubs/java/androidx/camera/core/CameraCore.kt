// Stand-in for CameraX's core API (androidx.camera:camera-core), which is not served to this build,
// and for the camera device behind it: the use cases, the back-camera selector and the bound camera
// that QrisCameraBase uses. A bound camera keeps the torch state set through its control; no frames
// are ever produced (ProcessCameraProvider hands none to an analyzer).
package androidx.camera.core

import android.graphics.Bitmap
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

abstract class UseCase

class Preview private constructor() : UseCase() {
    interface SurfaceProvider

    /** No frames to show: the provider is not asked for a surface. */
    fun setSurfaceProvider(provider: SurfaceProvider?) {}

    class Builder {
        fun build() = Preview()
    }
}

class ImageAnalysis private constructor() : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    /** No frames: the analyzer is never called. */
    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {}

    class Builder {
        fun build() = ImageAnalysis()
    }
}

interface ImageProxy : AutoCloseable {
    fun toBitmap(): Bitmap
}

class CameraSelector private constructor() {
    companion object {
        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}

object TorchState {
    const val OFF = 0
    const val ON = 1
}

interface Camera {
    val cameraControl: CameraControl
    val cameraInfo: CameraInfo
}

interface CameraControl {
    fun enableTorch(torch: Boolean): ListenableFuture<Void>
}

interface CameraInfo {
    val torchState: LiveData<Int>
}

/** The device's back camera as one binding opens it: the torch is off until the control turns it on. */
internal class BackCamera : Camera, CameraControl, CameraInfo {
    override val cameraControl: CameraControl get() = this
    override val cameraInfo: CameraInfo get() = this
    override val torchState = MutableLiveData(TorchState.OFF)

    override fun enableTorch(torch: Boolean): ListenableFuture<Void> {
        torchState.value = if (torch) TorchState.ON else TorchState.OFF
        return CallbackToFutureAdapter.getFuture { it.set(null); "enableTorch" }
    }
}
