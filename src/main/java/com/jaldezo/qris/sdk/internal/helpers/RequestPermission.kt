/*
 * Extension helpers on ApFragment that gate NFC and camera features. They check whether an NFC
 * adapter exists, whether it is switched on, whether this SDK's MyHostApduService is the default
 * payment service, and whether camera permission is granted. Except for isDefaultPaymentApp,
 * results reach the caller through lambdas rather than return values. When NFC is missing,
 * switched off or not the default payment service, a DialogBottomSheet explains the problem, and
 * closing it returns navigation to scannerFragment.
 */
package com.jaldezo.qris.sdk.internal.helpers

import android.Manifest.permission.CAMERA
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation
import android.provider.Settings

import androidx.core.content.ContextCompat.checkSelfPermission
import androidx.navigation.fragment.findNavController

import com.jaldezo.qris.sdk.MyHostApduService
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.base.ApFragment
import com.jaldezo.qris.sdk.internal.enums.BottomSheetStyle
import com.jaldezo.qris.sdk.internal.shared.component.dialog.DialogBottomSheet

/**
 * Only checks that an adapter exists, so an adapter that is switched off still counts as
 * available. Exactly one of the two callbacks runs.
 */
fun ApFragment.checkNfcAvability(available: () -> (Unit), notavailable: () -> (Unit)) {
    val nfcAdapter = NfcAdapter.getDefaultAdapter(context)
    when (nfcAdapter) {
        null -> {
            notavailable()
        }

        else -> {
            available()
        }
    }
}

fun ApFragment.isDefaultPaymentApp(): Boolean {
    // A device without NFC cannot be the default, so this returns false before CardEmulation is
    // touched.
    val adapter = NfcAdapter.getDefaultAdapter(context) ?: return false
    val cardEmulation = CardEmulation.getInstance(adapter)
    val mode = cardEmulation.getSelectionModeForCategory(CardEmulation.CATEGORY_PAYMENT)
    // In both ask modes there is no fixed default, so the app is treated as not being the default.
    // Only the remaining selection mode reaches the component check.
    if (mode == CardEmulation.SELECTION_MODE_ALWAYS_ASK) {
        return false
    } else if (mode == CardEmulation.SELECTION_MODE_ASK_IF_CONFLICT) {
        return false
    }
    // The check targets the service class declared in this SDK, not the app as a whole.
    val comp = ComponentName(requireContext(), MyHostApduService::class.java)
    return cardEmulation.isDefaultServiceForCategory(comp, CardEmulation.CATEGORY_PAYMENT)
}

fun ApFragment.requestCameraPermission(
    permitted: () -> (Unit),
    denied: (() -> (Unit))? = null
) {
    // Maps the grant result to the caller's lambdas. A denial with no denied lambda is silently
    // ignored.
    val onPermitted: (Boolean) -> Unit = {
        if (it)
            permitted()
        else
            denied?.invoke()
    }
    // Registered before the permission check, so the callback is already in place when a launched
    // request returns its result.
    onPermissionCallback(onPermitted)
    val permission = checkSelfPermission(requireContext(), CAMERA)
    if (permission == PackageManager.PERMISSION_DENIED) {
        // Returns here, so permitted runs only through onPermitted after the user answers.
        intentRequestPermission.launch(CAMERA)
        return
    }
    // Permission is already granted, so permitted runs at once with no system prompt.
    permitted()
}

fun ApFragment.requestDefaultPaymentSetting() {
    // Every exit path pops back to scannerFragment and keeps it (inclusive is false). This
    // includes the path that opens NFC payment settings, so the scanner sits underneath the
    // settings screen.
    DialogBottomSheet(requireContext()).show(
        illustration = R.drawable.jaldezo_sdk_ic_illustration_not_found,
        title = getString(R.string.nfc_payment_method_title),
        description = getString(R.string.nfc_payment_method_description),
        bottomSheetStyle = BottomSheetStyle.HORIZONTAL,
        buttonPrimaryLabel = getString(R.string.nfc_payment_method),
        buttonSecondaryLabel = getString(R.string.nfc_payment_method_cancel),
        onPrimaryButton = {
            startActivity(Intent(Settings.ACTION_NFC_PAYMENT_SETTINGS))
            findNavController().popBackStack(R.id.scannerFragment, false)
        },
        onSecondaryButton = {
            findNavController().popBackStack(R.id.scannerFragment, false)
        },
        onDismissed = {
            findNavController().popBackStack(R.id.scannerFragment, false)
        }
    )
}

fun ApFragment.requestNfcPermission(
    enabled: () -> Unit,
    disabled: () -> Unit = {},
    nfcNotFound: () -> Unit = {},
) {
    val nfcAdapter = NfcAdapter.getDefaultAdapter(context)
    // Order matters: the null case comes first, so the isEnabled check below only ever runs on a
    // non-null adapter.
    when {
        (nfcAdapter == null) -> {
            // In both failing branches, the caller's lambda runs before the dialog appears.
            nfcNotFound()
            DialogBottomSheet(requireContext())
                .show(
                    illustration = R.drawable.jaldezo_sdk_ic_illustration_not_found,
                    title = getString(R.string.nfc_disable),
                    description = getString(R.string.nfc_disable_description),
                    buttonPrimaryLabel = getString(R.string.register_back_button),
                    onPrimaryButton = {
                        findNavController().popBackStack(R.id.scannerFragment, false)
                    },
                    onDismissed = {
                        findNavController().popBackStack(R.id.scannerFragment, false)
                    }
                )
        }

        (!nfcAdapter.isEnabled) -> {
            disabled()
            // Here the primary button only opens NFC settings and leaves the current screen in
            // place. Only dismissing the sheet pops back to scannerFragment.
            DialogBottomSheet(requireContext())
                .show(
                    illustration = R.drawable.jaldezo_sdk_ic_nfc,
                    title = getString(R.string.nfc_enable),
                    description = getString(R.string.nfc_enable_description),
                    buttonPrimaryLabel = getString(R.string.nfc_setting),
                    onPrimaryButton = {
                        startActivity(Intent(android.provider.Settings.ACTION_NFC_SETTINGS))
                    },
                    onDismissed = {
                        findNavController().popBackStack(R.id.scannerFragment, false)
                    }
                )
        }

        else -> enabled()
    }
}
