package com.jaldezo.qris.sdk.internal.base

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * Base of the SDK screens: inflates the given layout, then, once its view exists, runs
 * initComponent, initEventListener, initObserver and loadData in that order.
 */
abstract class ApFragment(@LayoutRes layoutRes: Int) : Fragment(layoutRes) {

    private var permissionCallback: ((Boolean) -> Unit)? = null

    /** Asks for one runtime permission; the answer goes to the callback set by onPermissionCallback. */
    val intentRequestPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { permissionCallback?.invoke(it) }

    fun onPermissionCallback(callback: (Boolean) -> Unit) {
        permissionCallback = callback
    }

    fun showSoftKeyboard(view: View) {
        if (view.requestFocus()) {
            requireContext().getSystemService(InputMethodManager::class.java).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        requireContext().getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComponent()
        initEventListener()
        initObserver()
        loadData()
    }

    open fun initComponent() {}

    open fun initEventListener() {}

    open fun initObserver() {}

    open fun loadData() {}

    fun navigate(directions: NavDirections) {
        findNavController().navigate(directions)
    }
}
