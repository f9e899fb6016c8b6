package com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto

import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user.dto.Claim
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * The mechanism field comes from the parent's default constructor, so it starts as SMS. Claim has
 * no default, so every caller must supply it.
 */
@Parcelize
data class OtpResendRequestData constructor(
    @Json(name = "adsId") var adsId: String = "",
    @Json(name = "phoneNumber") var phoneNumber: String = "",
    @Json(name = "claim") var claim: Claim
) : OtpResendRequest()
