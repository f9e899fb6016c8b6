package com.moengage.inapp.internal.model.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Defines different event types to attribute the trigger points of an InApp Campaign.
 */
public enum CampaignTriggerType {
    /**
     * Trigger points an InApp campaign can be attributed to. Reordering these constants changes
     * their ordinals and the order of getEntries().
     */
    SCREEN_LOAD,
    SESSION_START,
    CUSTOM_EVENT,
    SHOW_PREVIEW;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
