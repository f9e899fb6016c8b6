/*
 * Small setters for visibility, enabled state, alpha, background and text. The three
 * nullable-receiver helpers do nothing on a null view. Each two-way helper picks one of two given
 * values by a Boolean.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.helper

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

/**
 * Visibility values are the Android constants: VISIBLE, INVISIBLE (keeps its layout space), GONE
 * (frees it).
 */
fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View.setEnableOrDisable(isEnable: Boolean) {
    isEnabled = isEnable
}

fun View.setVisibleOrInvisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

/**
 * Unlike setVisibleOrInvisible, passing false here lets neighbouring views take the freed space.
 */
fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.setAlphaByCondition(isAlpha: Boolean, valueIfTrue: Float, valueIfFalse: Float) {
    alpha = if (isAlpha) valueIfTrue else valueIfFalse
}

fun View.setBackgroundDrawableByCondition(isValue: Boolean, valueIfTrue: Drawable, valueIfFalse: Drawable) {
    background = if (isValue) valueIfTrue else valueIfFalse
}

fun TextView.setTextByCondition(isValue: Boolean, valueIfTrue: String, valueIfFalse: String) {
    text = if (isValue) valueIfTrue else valueIfFalse
}
