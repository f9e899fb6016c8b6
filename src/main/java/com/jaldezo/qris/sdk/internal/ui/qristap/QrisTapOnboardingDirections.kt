/*
 * Supplies the navigation action from onboarding to the tap confirmation screen, which carries no
 * arguments, only the action id.
 */
package com.jaldezo.qris.sdk.internal.ui.qristap

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jaldezo.qris.sdk.R

public class QrisTapOnboardingDirections private constructor() {
  public companion object {
    public fun actionQrisTapOnboardingToQrisTapConfirmationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_qrisTapOnboarding_to_qrisTapConfirmationFragment)
  }
}
