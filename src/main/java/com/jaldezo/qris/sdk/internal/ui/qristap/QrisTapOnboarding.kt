/*
 * Shows the QRIS tap onboarding screen. The primary button passes a callback to
 * requestNfcPermission, and that callback marks onboarding as done in the cache and then opens the
 * tap confirmation screen. The toolbar back button goes up one level in the navigation stack.
 */
package com.jaldezo.qris.sdk.internal.ui.qristap

import androidx.navigation.fragment.findNavController
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisTapOnboardingBinding
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.data.storages.Cache
import com.jaldezo.qris.sdk.internal.helpers.requestNfcPermission
import com.jaldezo.qris.sdk.internal.helpers.viewBinding

internal class QrisTapOnboarding : ApFragment(R.layout.qris_tap_onboarding) {
  private val binding by viewBinding(QrisTapOnboardingBinding::bind)

  private val cache: Cache = Container.commonContainer.cache

  override fun initComponent() {
    super.initComponent()
  }

  override fun initEventListener() {
    super.initEventListener()

    binding.bottomBar.onClickButtonPrimary {
      requestNfcPermission({
        // The flag is written before navigating, so it is already stored when the confirmation
        // screen opens.
        cache.qrisTapOnboarded = true
        val direction =
            QrisTapOnboardingDirections
                .actionQrisTapOnboardingToQrisTapConfirmationFragment()
        findNavController().navigate(direction)
      })
    }

    binding.toolbar.onBackButtonClick {
      findNavController().navigateUp()
    }
  }
}
