/*
 * Base for notifier payloads: a final pair of a data map and a flag telling whether the payload
 * should be handled asynchronously, which subclasses extend with their own state or action.
 */
package com.moengage.core.internal.notifier;

import com.moengage.core.internal.collection.Data;

import kotlin.jvm.internal.Intrinsics;

public class BaseData {
    private final Data data;
    private final boolean shouldHandleAsync;

    public BaseData(boolean shouldHandleAsync, Data data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.shouldHandleAsync = shouldHandleAsync;
        this.data = data;
    }

    public final Data getData() {
        return this.data;
    }

    public final boolean getShouldHandleAsync() {
        return this.shouldHandleAsync;
    }
}
