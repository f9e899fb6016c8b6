package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp

/** Hides the back confirmation sheet and navigates back from [OtpFragment]. */
internal class OtpInitObserverBackAction(private val fragment: OtpFragment) : () -> Unit {
  override fun invoke() {
    // The back sheet is hidden before backPressed runs, always in that order.
    fragment.dialogBottomSheetBack.hideBottomSheet()
    fragment.backPressed()
  }
}
