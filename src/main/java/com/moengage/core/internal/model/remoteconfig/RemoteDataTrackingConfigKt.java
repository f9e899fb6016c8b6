/*
 * Builds a new default tracking config on every call. Each HashSet argument is freshly made, and
 * the default flush events are copied into their own set, so edits to one config's sets leave the
 * shared defaults untouched.
 */
package com.moengage.core.internal.model.remoteconfig;

import com.moengage.core.internal.remoteconfig.RemoteConfigDefaultKt;

import java.util.HashSet;

import kotlin.collections.SetsKt;

public final class RemoteDataTrackingConfigKt {
    public static final RemoteDataTrackingConfig getDefaultRemoteDataTrackingConfig() {
        return new RemoteDataTrackingConfig(1800000L, 60, 30, new HashSet(), new HashSet(RemoteConfigDefaultKt.getDEFAULT_FLUSH_EVENTS()), 43200, new HashSet(), new HashSet(), true, new HashSet(), 43200, 1000, false, 3, SetsKt.emptySet(), SetsKt.emptySet(), 43200, SetsKt.emptySet());
    }
}
