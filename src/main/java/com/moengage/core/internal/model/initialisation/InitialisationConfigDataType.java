/*
 * Lists the kinds of value an initialisation config entry can hold, from strings and numbers to
 * string collections, drawables and colors.
 */
package com.moengage.core.internal.model.initialisation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InitialisationConfigDataType {
    STRING,
    INTEGER,
    LONG,
    BOOLEAN,
    STRING_LIST,
    STRING_SET,
    DRAWABLE,
    COLOR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
