/*
 * Maps a PaymentMethodResponse into non-null view state for a confirmation card, turning missing
 * strings into empty text and missing flags into false. The two factory overloads build the same
 * values and differ only in how selection is decided. One matches the response identifier against
 * a chosen fund identifier. The other matches the response category against an enum constant's
 * name. Both take the trailing control from the action type, and the card layout and
 * payment-button state from the error message, through the two private helpers.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.component.viewdata

import com.jaldezo.qris.sdk.internal.data.models.response.PaymentMethodResponse
import com.jaldezo.qris.sdk.internal.enums.CardMode
import com.jaldezo.qris.sdk.internal.enums.CardTrailing
import com.jaldezo.qris.sdk.internal.enums.PaymentMethodEnum

internal data class PaymentMethodViewData(
    val paymentMethodCategory: String,
    val paymentMethodId: String,
    val paymentMethodIconUrl: String,
    val paymentMethodName: String,
    val paymentMethodValue: String,
    val paymentMethodFundIdentifier: String,
    val errorValue: String,
    val button: Button,
    val enabled: Boolean,
    val clickable: Boolean,
    val selected: Boolean,
    val paymentButtonEnabled: Boolean,
    val cardMode: CardMode,
) {
    /**
     * The card's trailing control: its label, which control kind to show, and the URI string held
     * in action.
     */
    data class Button(val title: String, val type: CardTrailing, val action: String)

    companion object {
        /**
         * Marks the card selected only when the response identifier equals the given fund
         * identifier; a null identifier never matches, since the argument is non-null.
         */
        fun fromPaymentMethodResponse(
            response: PaymentMethodResponse,
            selectedPaymentMethodFundIdentifier: String
        ): PaymentMethodViewData {

            // A missing action gives an empty title and URI but still a BUTTON trailing, because
            // the type falls back to "BUTTON" before conversion.
            return PaymentMethodViewData(
                paymentMethodCategory = response.category ?: "",
                paymentMethodId = response.id.toString(),
                paymentMethodIconUrl = response.iconUrl ?: "",
                paymentMethodName = response.title ?: "",
                paymentMethodValue = response.description ?: "",
                paymentMethodFundIdentifier = response.identifier ?: "",
                errorValue = response.message ?: "",
                button = Button(
                    response.action?.title ?: "",
                    convertPaymentMethodResponseAction(response.action?.type ?: "BUTTON"),
                    response.action?.uri ?: ""
                ),
                enabled = response.enabled ?: false,
                clickable = response.clickable ?: false,
                selected = response.identifier == selectedPaymentMethodFundIdentifier,
                paymentButtonEnabled = response.message.isNullOrEmpty(),
                cardMode = setCardMode(response.message ?: "")
            )
        }

        /**
         * Selection compares the category string with the enum constant's name, so a null category
         * or one differing in case is never selected.
         */
        fun fromPaymentMethodResponse(
            response: PaymentMethodResponse,
            selectedPaymentMethodCategory: PaymentMethodEnum
        ): PaymentMethodViewData {
            // The message drives two fields: null or "" gives an enabled payment button and
            // DOUBLE, while any other text disables the button and gives TRIPLE.
            return PaymentMethodViewData(
                paymentMethodCategory = response.category ?: "",
                paymentMethodId = response.id.toString(),
                paymentMethodIconUrl = response.iconUrl ?: "",
                paymentMethodName = response.title ?: "",
                paymentMethodValue = response.description ?: "",
                paymentMethodFundIdentifier = response.identifier ?: "",
                errorValue = response.message ?: "",
                button = Button(
                    response.action?.title ?: "",
                    convertPaymentMethodResponseAction(response.action?.type ?: "BUTTON"),
                    response.action?.uri ?: ""
                ),
                enabled = response.enabled ?: false,
                clickable = response.clickable ?: false,
                selected = response.category == selectedPaymentMethodCategory.name,
                paymentButtonEnabled = response.message.isNullOrEmpty(),
                cardMode = setCardMode(response.message ?: "")
            )
        }

        // A non-empty error message needs the extra card line
        private fun setCardMode(errorMessage: String): CardMode {
            return if (errorMessage.isNotEmpty()) {
                CardMode.TRIPLE
            } else {
                CardMode.DOUBLE
            }
        }

        private fun convertPaymentMethodResponseAction(value: String): CardTrailing {
            // Only exact matches are recognized; any other present type, such as lowercase
            // "button", becomes RADIO_BUTTON, unlike an absent action, which callers turn into
            // BUTTON.
            return when (value) {
                "RADIO_BUTTON" -> CardTrailing.RADIO_BUTTON
                "BUTTON" -> CardTrailing.BUTTON
                else -> CardTrailing.RADIO_BUTTON
            }
        }
    }
}
