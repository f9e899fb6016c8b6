/*
 * Moshi model for one entry in an error response's details list, with every field nullable.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto

import com.squareup.moshi.Json

/**
 * rejectedValue is typed Any?, so it can hold whatever JSON value type is received.
 */
data class DetailsItem(

	@Json(name="code")
	val code: String? = null,

	@Json(name="field")
	val field: String? = null,

	@Json(name="objectName")
	val objectName: String? = null,

	@Json(name="defaultMessage")
	val defaultMessage: String? = null,

	@Json(name="additionalData")
	val additionalData: List<AdditionalDataItem>? = null,

	@Json(name="rejectedValue")
	val rejectedValue: Any? = null
)
