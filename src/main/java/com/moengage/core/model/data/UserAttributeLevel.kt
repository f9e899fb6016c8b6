/*
 * Serializable two-value enum, PROJECT or PORTFOLIO, for kotlinx.serialization encoding.
 */
package com.moengage.core.model.data

import kotlinx.serialization.Serializable

@Serializable
enum class UserAttributeLevel {
    PROJECT,
    PORTFOLIO
}
