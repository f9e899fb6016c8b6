package com.jaldezo.qris.sdk.internal.enums

import com.jaldezo.qris.sdk.R

/**
 * Colour pair of an ApBadge (colour resource ids) and the badge styles it may take; TEXT is
 * allowed for every type.
 */
enum class BadgeType(
    val textColor: Int,
    val backgroundColor: Int,
    val allowedStyles: List<BadgeStyles>,
) {
    PRIMARY(R.color.white, R.color.blue_500, listOf(BadgeStyles.TEXT, BadgeStyles.RIBBON, BadgeStyles.DOT)),
    SUCCESS(R.color.green_500, R.color.green_100, listOf(BadgeStyles.TEXT)),
    WARNING(R.color.orange_500, R.color.orange_50, listOf(BadgeStyles.TEXT)),
    DANGER(R.color.red_500, R.color.red_100, listOf(BadgeStyles.TEXT, BadgeStyles.DOT)),
    LIGHT(R.color.gray_700, R.color.gray_100, listOf(BadgeStyles.TEXT)),
    BRAND_PURPLE(R.color.jaldezo_sdk_black, R.color.jaldezo_sdk_purple_200, listOf(BadgeStyles.TEXT)),
}
