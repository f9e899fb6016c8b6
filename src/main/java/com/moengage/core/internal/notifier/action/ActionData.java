/*
 * Pairs a notifier action with the data map and async flag it inherits from BaseData.
 */
package com.moengage.core.internal.notifier.action;

import com.moengage.core.internal.collection.Data;
import com.moengage.core.internal.notifier.BaseData;

import kotlin.jvm.internal.Intrinsics;

public final class ActionData extends BaseData {
    private final Action action;

    public ActionData(Action action, boolean shouldHandleAsync, Data data) {
        super(shouldHandleAsync, data);
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(data, "data");
        this.action = action;
    }

    public final Action getAction() {
        return this.action;
    }

    @Override
    public String toString() {
        // The label shouldHandleSync here carries the value of getShouldHandleAsync, so read that
        // printed value as the async flag.
        return "ActionData(action=" + this.action + ", shouldHandleSync=" + getShouldHandleAsync() + ", data=" + getData() + ')';
    }
}
