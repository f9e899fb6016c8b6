/*
 * Records one app state change together with the data map and async flag from BaseData.
 * AppStateCache keeps these in arrival order, and toString prints the state, flag and map for
 * logs.
 */
package com.moengage.core.internal.notifier.appstate;

import com.moengage.core.internal.collection.Data;
import com.moengage.core.internal.notifier.BaseData;

import kotlin.jvm.internal.Intrinsics;

public final class AppStateData extends BaseData {
    private final AppState state;

    public AppStateData(AppState appState, boolean shouldHandleAsync, Data data) {
        super(shouldHandleAsync, data);
        Intrinsics.checkNotNullParameter(appState, "state");
        Intrinsics.checkNotNullParameter(data, "data");
        this.state = appState;
    }

    public final AppState getState() {
        return this.state;
    }

    @Override
    public String toString() {
        return "AppStateData(state=" + this.state + ", shouldHandleAsync=" + getShouldHandleAsync() + ", data=" + getData() + ')';
    }
}
