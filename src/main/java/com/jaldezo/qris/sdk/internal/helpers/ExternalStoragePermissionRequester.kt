/*
 * Checks and, when needed, requests the image-read and external-storage-write permissions for a
 * Fragment, then runs a granted or denied callback. onCreate registers the multiple-permission
 * launcher. requestPermission checks the current grants and either calls back at once or stores
 * the callbacks and launches the request. The launcher's result then invokes the stored callbacks.
 * onDestroy clears the launcher and callbacks, so requestPermission can only prompt between
 * onCreate and onDestroy.
 */
package com.jaldezo.qris.sdk.internal.helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

internal class ExternalStoragePermissionRequester :
    JaldeZoActivityResultLauncher() {
    private val permissionWriteExternalStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE
    private val permissionReadExternalStorage = Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * Resolves to READ_MEDIA_IMAGES from TIRAMISU (API 33), and to READ_EXTERNAL_STORAGE below it.
     */
    private val readMediaImagesPermission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES
        else
            permissionReadExternalStorage

    private var _permissionRequester: ActivityResultLauncher<Array<String>>? = null

    private var _onPermissionGranted: (()->Unit)? = null
    private var _onPermissionDenied: (()->Unit)?= null

    private fun launchRequestPermission() {
        // Both permissions are requested together, even on API 33 and up where only the read grant
        // decides the result.
        _permissionRequester?.launch(arrayOf(permissionWriteExternalStorage, readMediaImagesPermission))
    }

    override fun onCreate(owner: LifecycleOwner) {
        if (owner is Fragment) {
            // Registration happens here because the Activity Result API requires it before the
            // Fragment is started. For a non-Fragment owner the launcher stays null, so later
            // requests store the callbacks but never launch.
            _permissionRequester =
                owner.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                    val permissionResult = PermissionResult(
                        permissions[readMediaImagesPermission] == true,
                        permissions[permissionWriteExternalStorage] == true
                    )
                    if (permissionResult.isAllGranted())
                        _onPermissionGranted?.invoke()
                    else
                        _onPermissionDenied?.invoke()
                }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        _permissionRequester = null
        _onPermissionGranted = null
        _onPermissionDenied = null
    }

    fun requestPermission(context: Context, onPermissionDenied: (() -> Unit),
                          onPermissionGranted:() -> Unit) {
        val permissionResult = PermissionResult(
            ContextCompat.checkSelfPermission(
                context,
                readMediaImagesPermission
            ) == PackageManager.PERMISSION_GRANTED,
            ContextCompat.checkSelfPermission(
                context,
                permissionWriteExternalStorage
            ) == PackageManager.PERMISSION_GRANTED
        )
        if (permissionResult.isAllGranted()) {
            onPermissionGranted.invoke()
        } else {
            // Callbacks are kept only when a prompt is needed. A second call before the first
            // result arrives overwrites them.
            _onPermissionGranted = onPermissionGranted
            _onPermissionDenied = onPermissionDenied
            launchRequestPermission()
        }
    }

    fun requestPermission(context: Context,
                          onPermissionGranted:() -> Unit) {
        // Denial is ignored by passing an empty callback.
        requestPermission(context, {}, onPermissionGranted)
    }

    data class PermissionResult(
        val readExternalStorage: Boolean,
        val writeExternalStorage: Boolean
    ){
        /**
         * On API 33 and up, read true and write false gives true. Below 33, both grants must be
         * true.
         */
        fun isAllGranted() = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            readExternalStorage
        } else{
            readExternalStorage && writeExternalStorage
        }
    }
}
