/*
 * Carries the transaction reply that Moshi fills from JSON, with nested token, OTP and link
 * objects. Every property is nullable and defaults to null.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json

data class QrisTransactionResponse(
	@field:Json(name = "id")
	val id: Int? = null,
	@field:Json(name = "transactionNumber")
	val transactionNumber: String? = null,
	@field:Json(name = "transactionPinToken")
	val transactionPinToken: TransactionToken? = null,
	@field:Json(name = "status")
	val status: String? = null,
	@field:Json(name = "needOtp")
	val needOtp: Boolean? = null,
	@field:Json(name = "otp")
	val otp: Otp? = null,
	@Json(name = "_links")
	val links: Links? = null,
	@field:Json(name = "paylaterWebUrl")
	val paylaterWebUrl: String? = null,
)
