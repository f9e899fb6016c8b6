// Stand-in for CameraX's PreviewView (androidx.camera:camera-view), which is not served to this
// build, and for the camera device behind it. It is a plain empty view so that layouts holding a
// camera preview inflate; its surface provider is never asked for a surface, so it shows no frames.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    val surfaceProvider: Preview.SurfaceProvider = object : Preview.SurfaceProvider {}
}
