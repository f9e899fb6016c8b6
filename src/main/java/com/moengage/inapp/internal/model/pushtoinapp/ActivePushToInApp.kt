/*
 * Holds a campaign's id, template type and optional position, and tests whether an incoming
 * campaign's template type and position clash with it.
 */
package com.moengage.inapp.internal.model.pushtoinapp

import com.moengage.inapp.model.enums.InAppPosition

internal data class ActivePushToInApp(
    val campaignId: String,
    val templateType: String,
    val position: InAppPosition?,
    val sourcePushCampaignId: String? = null
) {

    private fun isFullScreenOrPopup(type: String?): Boolean =
        type == "POP_UP" || type == "FULL_SCREEN"

    /**
     * Two full-canvas types (POP_UP or FULL_SCREEN) always clash, and a mixed pair never does; two
     * other types clash only on equal non-null positions, so a null position never clashes.
     */
    fun conflictsWith(
        incomingCampaignTemplateType: String,
        position: InAppPosition?
    ): Boolean {
        val existingUsesFullCanvas = isFullScreenOrPopup(templateType)
        val incomingUsesFullCanvas = isFullScreenOrPopup(incomingCampaignTemplateType)
        if (existingUsesFullCanvas && incomingUsesFullCanvas) return true
        if (!existingUsesFullCanvas && !incomingUsesFullCanvas) {
            return this.position != null && this.position == position
        }
        return false
    }
}
