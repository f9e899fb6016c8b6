package com.moengage.inapp.internal.model.enums;

import kotlin.enums.EnumEntries;

import unnamed.o13;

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

    private static final EnumEntries $ENTRIES = o13.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
