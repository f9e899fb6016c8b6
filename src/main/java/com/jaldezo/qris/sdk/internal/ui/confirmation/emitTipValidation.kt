/*
 * Maps the chosen tip type to tip input states on the UI flow. NONE emits a nominal state with
 * false, PERCENTAGE emits a percentage state with true, and any other type emits a nominal state
 * with true.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.enums.TipType
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.UIConfirmationState

internal suspend fun ConfirmationVm.emitTipValidation(type: TipType) {
    when (type) {
        TipType.NONE -> {
            _uiConfirmationSharedFlow.emit(
                UIConfirmationState.TipValidationNominal(
                    false
                )
            )
        }

        // Only this branch emits a percentage state, and it emits no nominal state.
        TipType.PERCENTAGE -> {
            _uiConfirmationSharedFlow.emit(
                UIConfirmationState.TipValidationPercentage(
                    true
                )
            )
        }

        else -> {
            _uiConfirmationSharedFlow.emit(
                UIConfirmationState.TipValidationNominal(
                    true
                )
            )
        }
    }

}
