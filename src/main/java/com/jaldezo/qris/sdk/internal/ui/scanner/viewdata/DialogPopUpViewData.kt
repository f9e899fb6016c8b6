/*
 * Mutable holder for a pop-up dialog's title, description, Int image, optional button text,
 * expired-or-paid flag and confirmation navigation arguments.
 */
package com.jaldezo.qris.sdk.internal.ui.scanner.viewdata

import com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata.ConfirmationNavArgs

data class DialogPopUpViewData (
    var title: String,
    var desc: String,
    var image: Int,
    var button: String? = "",
    var isTrxExpiredOrPaid: Boolean? = false,
    var transactionArgs: ConfirmationNavArgs? = null
)
