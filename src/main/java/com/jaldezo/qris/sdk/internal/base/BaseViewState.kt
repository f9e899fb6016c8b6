package com.jaldezo.qris.sdk.internal.base

/**
 * Marker of the states a view model emits to its screen.
 */
interface BaseViewState
