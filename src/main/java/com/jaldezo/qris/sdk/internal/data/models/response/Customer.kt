/*
 * Holds a decoded customer whose only field, name, is nullable and mutable.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json as m65

data class Customer(

	@m65(name = "name")
	var name: String? = null,

	)
