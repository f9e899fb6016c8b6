/*
 * Converts percentage-based in-app style values (sizes, margins, padding) into pixel dimensions
 * measured against a parent or device size. transformViewDimension does the percentage-to-pixel
 * step that every other function relies on. The margin and padding helpers apply it to each side,
 * measuring left and right against the width and top and bottom against the height. The
 * full-screen size is the device size minus those margins and the status bar, while
 * getStyleDimensionsToExclude adds border thickness on top of an already excluded size.
 */
package com.moengage.inapp.internal.engine.utils

import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.InAppContainer
import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.Padding
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.internal.model.style.InAppStyle

internal fun getFullScreenViewDimension(
    viewCreationMeta: ViewCreationMeta,
    primaryContainerStyle: InAppStyle
): ViewDimension {

    // Margins are percentages of the device size, e.g. a left margin of 5.0 on a 1080 px width
    // gives 54 px.
    val margins = transformMargin(viewCreationMeta.deviceDimensions, primaryContainerStyle.margin)

    val width =
        viewCreationMeta.deviceDimensions.width - margins.left - margins.right

    // Only the height loses the status bar, e.g. 2340 - 0 - 0 - 66 = 2274.
    val height = viewCreationMeta.deviceDimensions.height -
        margins.top - margins.bottom - viewCreationMeta.statusBarHeight

    return ViewDimension(width, height)
}

internal fun getStyleDimensionsToExclude(
    container: InAppContainer,
    containerToExclude: ViewDimension,
    density: Float
): ViewDimension {
    // A style that is not a ContainerStyle makes this cast throw ClassCastException.
    val style = container.style as ContainerStyle

    // A border counts only when a background is also set; its width is scaled by density and
    // truncated, e.g. 1.5 * 2.75 = 4.125 gives 4.
    val borderPadding =
        if (style.background != null && style.border != null) (style.border.width * density).toInt() else 0
    // Doubled because the border sits on both sides, so 4 px adds 8 to both width and height.
    val widthHeight = borderPadding * 2
    val viewDimensionToExclude = ViewDimension(widthHeight, widthHeight)
    viewDimensionToExclude.width += containerToExclude.width
    viewDimensionToExclude.height += containerToExclude.height
    return viewDimensionToExclude
}

internal fun getViewDimensionsFromPercentage(viewDimension: ViewDimension, style: InAppStyle): ViewDimension {
    return ViewDimension(
        transformViewDimension(style.width, viewDimension.width),
        // a height of -2 is passed through unchanged (wrap content)
        if (style.height == -2.0) -2 else transformViewDimension(style.height, viewDimension.height)
    )
}

internal fun transformMargin(viewDimension: ViewDimension, margin: Margin): Spacing {
    val left: Int = if (margin.left == 0.0) 0 else transformViewDimension(margin.left, viewDimension.width)
    val right: Int = if (margin.right == 0.0) 0 else transformViewDimension(margin.right, viewDimension.width)
    val top: Int = if (margin.top == 0.0) 0 else transformViewDimension(margin.top, viewDimension.height)
    val bottom: Int = if (margin.bottom == 0.0) 0 else transformViewDimension(margin.bottom, viewDimension.height)
    return Spacing(left, right, top, bottom)
}

internal fun transformPadding(padding: Padding, viewDimension: ViewDimension): Spacing {
    val left: Int = if (padding.left == 0.0) 0 else transformViewDimension(padding.left, viewDimension.width)
    val right: Int = if (padding.right == 0.0) 0 else transformViewDimension(padding.right, viewDimension.width)
    val top: Int = if (padding.top == 0.0) 0 else transformViewDimension(padding.top, viewDimension.height)
    val bottom: Int = if (padding.bottom == 0.0) 0 else transformViewDimension(padding.bottom, viewDimension.height)
    return Spacing(left, right, top, bottom)
}

// Converts a percentage of the parent dimension into an absolute value.
internal fun transformViewDimension(dimension: Double, parentDimension: Int): Int {
    // The Double product is truncated toward zero, e.g. 33.3 * 1080 / 100 = 359.64 gives 359.
    return (dimension * parentDimension / 100).toInt()
}
