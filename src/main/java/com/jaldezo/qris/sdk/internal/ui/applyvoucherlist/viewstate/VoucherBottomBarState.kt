/*
 * Describes the bottom bar as either empty or holding a size.
 */
package com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewstate

internal sealed interface VoucherBottomBarState {
    data object Empty : VoucherBottomBarState
    data class NotEmpty(val size: Int) : VoucherBottomBarState

}
