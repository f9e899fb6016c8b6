/*
 * Enumerates three blocking conditions: a suspended account, a disabled SDK and an invalid user
 * state context; getEntries lists them in declaration order.
 */
package com.moengage.core.internal.model.initialisation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OperationBlocker {
    ACCOUNT_SUSPENDED,
    SDK_DISABLED,
    USER_STATE_CONTEXT_INVALID;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
