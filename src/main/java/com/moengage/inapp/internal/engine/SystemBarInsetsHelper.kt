package com.moengage.inapp.internal.engine

import com.moengage.core.LogLevel
import com.moengage.core.internal.logger.Logger
import com.moengage.inapp.internal.InAppModuleManager
import android.view.WindowInsets
import unnamed.WindowInsetsUtils

/**
 * Helper to get system bar visibility from OS-rooted WindowInsets
 */
internal object SystemBarInsetsHelper {

    /**
     * Runs block on the root insets of the current activity's decor view. A missing activity,
     * missing insets or any throwable yields default, and the throwable is logged.
     */
    private fun <T> withWindowInsets(default: T, block: (WindowInsets) -> T): T {
        return try {
            val activity = InAppModuleManager.activity
            if (activity != null) {
                val decorView = activity.window.decorView
                val insets = WindowInsetsUtils.rootWindowInsets(decorView)
                if (insets != null) return block(insets)
            }
            default
        } catch (e: Throwable) {
            Logger.print(LogLevel.ERROR, e) { "InApp_10.3.0_SystemBarInsetsHelper withWindowInsets() : " }
            default
        }
    }

    /**
     * Returns true if any of the navigation bar insets (left, right or bottom),
     * ignoring visibility, is non-zero.
     */
    fun isEdgeToEdge(): Boolean = withWindowInsets(false) { insets ->
        val navInsets = insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())
        // True whenever a navigation bar occupies any side, even while hidden, because visibility
        // is ignored here.
        val result = navInsets.left > 0 || navInsets.right > 0 || navInsets.bottom > 0
        Logger.print {
            "InApp_10.3.0_SystemBarInsetsHelper isEdgeToEdge() : $result, " +
                "navInsets=[left=${navInsets.left}, right=${navInsets.right}, bottom=${navInsets.bottom}]"
        }
        result
    }

    /**
     * Returns true if the navigation bar is currently visible.
     */
    fun isNavigationBarVisible(): Boolean = withWindowInsets(true) { insets ->
        val result = insets.isVisible(WindowInsets.Type.navigationBars())
        Logger.print { "InApp_10.3.0_SystemBarInsetsHelper isNavigationBarVisible() : $result" }
        result
    }

    /**
     * Returns true if the status bar is currently visible.
     */
    fun isStatusBarVisible(): Boolean = withWindowInsets(true) { insets ->
        val result = insets.isVisible(WindowInsets.Type.statusBars())
        Logger.print { "InApp_10.3.0_SystemBarInsetsHelper isStatusBarVisible() : $result" }
        result
    }
}
