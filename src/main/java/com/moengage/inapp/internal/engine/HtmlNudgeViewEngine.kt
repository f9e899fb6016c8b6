/*
 * Builds the root container for an HTML nudge: a RelativeLayout holding the web view, sized from
 * the nudge style and placed by frame gravity and margins taken from the campaign position.
 * createPrimaryContainer drives the flow: getViewDimensions for size, createWebView for content,
 * then setContainerMargin, which calls transformMarginForInAppPosition. Width and margins read the
 * live window insets of the module's activity through SystemBarInsetsHelper, so system bar
 * visibility and orientation when the view is created decide the extra space. Positions other than
 * TOP and the BOTTOM family throw during margin calculation, which setContainerMargin catches and
 * logs.
 */
package com.moengage.inapp.internal.engine

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.engine.utils.transformViewDimension
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.model.HtmlNudgeCampaignPayload
import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.style.HtmlNudgeStyle
import com.moengage.inapp.internal.repository.InAppFileManager
import com.moengage.inapp.model.enums.InAppPosition
import android.view.WindowInsets
import unnamed.WindowInsetsUtils

internal class HtmlNudgeViewEngine(
    context: Context,
    sdkInstance: SdkInstance,
    private val nudgePayload: HtmlNudgeCampaignPayload,
    viewCreationMeta: ViewCreationMeta
) : HtmlViewEngine(
    context,
    sdkInstance,
    nudgePayload,
    viewCreationMeta
) {
    private val tag = "InApp_10.3.0_HtmlNudgeViewEngine"

    /**
     * Returns the width base for percentage sizing. In portrait, or when no activity or root
     * insets are found, it is the plain device width.
     */
    private fun getAdjustedWidthForImmersive(meta: ViewCreationMeta): Int {
        if (!CoreUtils.isLandscapeMode(context)) return meta.deviceDimensions.width

        val activity = InAppModuleManager.activity
            ?: return meta.deviceDimensions.width
        val decorView = activity.window.decorView
        val rootInsets = WindowInsetsUtils.rootWindowInsets(decorView)
            ?: return meta.deviceDimensions.width

        val navInsets = rootInsets.getInsetsIgnoringVisibility(
            WindowInsets.Type.navigationBars()
        )
        val edgeToEdge = SystemBarInsetsHelper.isEdgeToEdge()
        val navBarVisible = SystemBarInsetsHelper.isNavigationBarVisible()

        sdkInstance.logger.log {
            "$tag getAdjustedWidthForImmersive() : isEdgeToEdge=$edgeToEdge, " +
                "isNavBarVisible=$navBarVisible, " +
                "navInsets=[left=${navInsets.left}, right=${navInsets.right}]"
        }

        // Add nav bar insets to the width only when edge-to-edge with a hidden nav bar
        if (edgeToEdge && !navBarVisible) {
            // Example: device width 2000 with nav insets left 0 and right 120, edge-to-edge and
            // nav bar hidden, gives 2120, so the nudge can also span the area the hidden bar would
            // cover.
            return meta.deviceDimensions.width + navInsets.left + navInsets.right
        }

        return meta.deviceDimensions.width
    }

    /**
     * Returns the extra left and right margins: the navigation bar height
     * on each side where the navigation bar insets are non-zero.
     */
    private fun getNavigationBarSideMargins(): Pair<Int, Int> {
        // Any missing link in this chain (activity, window, decor view or root insets) gives null,
        // which falls back to no extra margin.
        val navInsets = InAppModuleManager.activity?.window?.decorView
            ?.let { WindowInsetsUtils.rootWindowInsets(it) }
            ?.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())

        sdkInstance.logger.log {
            "$tag getNavigationBarSideMargins() : navInsets=[left=${navInsets?.left}, " +
                "right=${navInsets?.right}]"
        }

        if (navInsets == null) return Pair(0, 0)

        // Each side gets the full navigationBarHeight from the meta, not the inset size, and only
        // where an inset exists on that side. For example, right inset 96 with navigationBarHeight
        // 48 gives Pair(0, 48).
        val leftExtra = if (navInsets.left > 0) viewCreationMeta.navigationBarHeight else 0
        val rightExtra = if (navInsets.right > 0) viewCreationMeta.navigationBarHeight else 0
        return Pair(leftExtra, rightExtra)
    }

    /**
     * Only the width uses the immersive-adjusted base; the height always scales against the raw
     * device height.
     */
    private fun getViewDimensions(style: HtmlNudgeStyle, meta: ViewCreationMeta): ViewDimension {
        val transformedWidth = transformViewDimension(
            style.width,
            getAdjustedWidthForImmersive(meta)
        )
        val transformedHeight = transformViewDimension(
            style.height,
            meta.deviceDimensions.height
        )
        return ViewDimension(transformedWidth, transformedHeight)
    }

    private fun setContainerMargin(sdkInstance: SdkInstance, params: FrameLayout.LayoutParams) {
        try {
            sdkInstance.logger.log {
                "$tag setContainerMargin(): ViewCreationMeta : $viewCreationMeta"
            }
            // Parse margin spacing according to InAppPosition.
            val transformedSpacing = transformMarginForInAppPosition(
                nudgePayload.htmlNudgeStyle.margin,
                nudgePayload.position
            )
            sdkInstance.logger.log {
                "$tag setContainerMargin(): Transformed Margin Spacing : $transformedSpacing"
            }
            params.setMargins(
                transformedSpacing.left, transformedSpacing.top,
                transformedSpacing.right, transformedSpacing.bottom
            )
        } catch (e: Throwable) {
            // Errors are logged, not rethrown, so the container is still shown, keeping the zero
            // margins the layout params were constructed with.
            sdkInstance.logger.log(LogLevel.ERROR, e) {
                "$tag setContainerMargin(): "
            }
        }
    }

    override fun createPrimaryContainer(): View {
        sdkInstance.logger.log {
            "$tag createPrimaryContainer(): $viewCreationMeta"
        }
        // The view id comes from the payload's containerId, so callers can find this container by
        // that id.
        val rootView = RelativeLayout(InAppModuleManager.currentActivity).apply {
            id = nudgePayload.containerId
        }
        val viewDimensions = getViewDimensions(nudgePayload.htmlNudgeStyle, viewCreationMeta)
        sdkInstance.logger.log {
            "$tag createPrimaryContainer(): Height: ${viewDimensions.height} - " +
                "Width: ${viewDimensions.width}"
        }
        val layoutParams = FrameLayout.LayoutParams(viewDimensions.width, viewDimensions.height)
        rootView.layoutParams = layoutParams
        // HTML assets are loaded from the campaign's own directory, resolved by campaignId.
        createWebView(
            rootView,
            InAppFileManager(context, sdkInstance).getHtmlAssetsPath(payload.campaignId)
        )
        // Margins and gravity are written into the params object already assigned to rootView, so
        // they take effect through that shared reference.
        setContainerMargin(sdkInstance, layoutParams)
        layoutParams.gravity = getLayoutGravityFromPositionForHtmlNudge(
            sdkInstance,
            nudgePayload.position
        )
        rootView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        return rootView
    }

    /**
     * Converts the style margin to pixels against the device dimensions, then adds system bar
     * space on the sides that face a bar.
     */
    @Throws(CouldNotCreateViewException::class)
    fun transformMarginForInAppPosition(margin: Margin, position: InAppPosition): Spacing {
        val calculatedSpacing = transformMargin(
            viewCreationMeta.deviceDimensions,
            margin
        )
        val navBarVisible = SystemBarInsetsHelper.isNavigationBarVisible()
        val statusBarVisible = SystemBarInsetsHelper.isStatusBarVisible()
        val isLandscape = CoreUtils.isLandscapeMode(context)

        sdkInstance.logger.log {
            "$tag transformMarginForInAppPosition() : position=$position, margin=$margin, viewCreationMeta=$viewCreationMeta, " +
                "isStatusBarVisible=$statusBarVisible, isNavBarVisible=$navBarVisible, " +
                "isLandscape=$isLandscape"
        }

        // In landscape with a visible nav bar, add nav-bar-height margin on the side(s) it occupies.
        val (navLeftMargin, navRightMargin) = if (isLandscape && navBarVisible) {
            // Landscape nav bars sit on the left or right, so they feed only the horizontal
            // margins.
            getNavigationBarSideMargins()
        } else {
            Pair(0, 0)
        }

        // Status bar margin for TOP is always added when the status bar is visible
        val topMargin = if (statusBarVisible) viewCreationMeta.statusBarHeight else 0
        // Portrait-mode nav-bar margin for BOTTOM, gated by visibility
        val portraitNavMargin = if (!isLandscape && navBarVisible) {
            viewCreationMeta.navigationBarHeight
        } else {
            0
        }

        return when (position) {
            // TOP never receives the portrait nav-bar margin. Example: calculated top 20 with a
            // visible status bar of height 60 gives top 80.
            InAppPosition.TOP -> Spacing(
                left = calculatedSpacing.left + navLeftMargin,
                right = calculatedSpacing.right + navRightMargin,
                top = calculatedSpacing.top + topMargin,
                bottom = calculatedSpacing.bottom
            )

            // Bottom positions skip the status bar margin. In portrait with a visible nav bar of
            // height 48, a calculated bottom of 16 becomes 64.
            InAppPosition.BOTTOM,
            InAppPosition.BOTTOM_LEFT,
            InAppPosition.BOTTOM_RIGHT -> Spacing(
                left = calculatedSpacing.left + navLeftMargin,
                right = calculatedSpacing.right + navRightMargin,
                top = calculatedSpacing.top,
                bottom = calculatedSpacing.bottom + portraitNavMargin
            )

            else -> {
                // Any other InAppPosition has no margin rule here; setContainerMargin catches this
                // exception.
                throw CouldNotCreateViewException(
                    "Unsupported InApp position: $position"
                )
            }
        }
    }
}
