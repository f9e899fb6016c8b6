package com.moengage.inapp.internal.model.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Picks which static asset image to use. The values come in opposite pairs: MUTE and UNMUTE, PLAY
 * and PAUSE, MINIMIZE and MAXIMIZE.
 */
public enum InAppStaticImageType {

    /**
     * Defines a muted asset image.
     */
    MUTE,

    /**
     * Defines an unmuted asset image.
     */
    UNMUTE,

    /**
     * Defines a play asset image.
     */
    PLAY,

    /**
     * Defines a pause asset image.
     */
    PAUSE,

    /**
     * Defines a minimize asset for in-app.
     */
    MINIMIZE,

    /**
     * Defines a maximize asset for in-app.
     */
    MAXIMIZE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
