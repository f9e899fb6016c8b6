// Stand-in for CameraX's lifecycle provider (androidx.camera:camera-lifecycle), which is not served
// to this build; the camera is a device. Binding opens the back camera (androidx/camera/core/CameraCore.kt)
// for the bound use cases, unbinding closes it; no frame ever reaches an image analysis.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.BackCamera
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
    private var camera: Camera? = null

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera =
        camera ?: BackCamera().also { camera = it }

    fun unbindAll() {
        camera = null
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            CallbackToFutureAdapter.getFuture { it.set(instance); "ProcessCameraProvider" }
    }
}
