/*
 * Lists the app foreground and background transitions, the activity lifecycle steps and new-intent
 * delivery that AppStateData records.
 */
package com.moengage.core.internal.notifier.appstate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppState {
    APP_FOREGROUND,
    APP_BACKGROUND,
    ACTIVITY_CREATED,
    ACTIVITY_STARTED,
    ACTIVITY_RESUMED,
    ACTIVITY_PAUSED,
    ACTIVITY_STOPPED,
    ACTIVITY_DESTROYED,
    ACTIVITY_ON_NEW_INTENT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
