/*
 * Builds the data maps attached to activity lifecycle and new-intent notifications. Each public
 * builder hands a fill function to buildDataMap, which fills the map. Both fill functions write
 * the intent's uri and extras under the same two keys, so listeners read either source alike. The
 * activity variant also stores the activity instance, which AppStateCache.trim later matches to
 * drop that activity's states.
 */
package com.moengage.core.internal.notifier;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.moengage.core.internal.collection.Data;
import com.moengage.core.internal.collection.DataKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NotifierUtilsKt {
    public static final Data getActivityStateData(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return DataKt.buildDataMap(dataMap -> fillActivityStateData(activity, dataMap));
    }

    // Puts the activity's intent uri and extras, its class name and the instance itself.
    private static Unit fillActivityStateData(Activity activity, Data dataMap) {
        // buildDataMap passes the map in as the lambda's receiver, and a null one throws here.
        Intrinsics.checkNotNullParameter(dataMap, "$this$buildDataMap");
        Intent intent = activity.getIntent();
        // Each key is put only when its value is non-null, so a missing intent, uri or extras
        // leaves the key absent rather than mapped to null.
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                dataMap.put("activityIntentUri", uri);
            }
        }
        Intent extrasIntent = activity.getIntent();
        if (extrasIntent != null) {
            Bundle extras = extrasIntent.getExtras();
            if (extras != null) {
                dataMap.put("activityIntentExtras", extras);
            }
        }
        dataMap.put("activityName", activity.getClass().getName());
        // The activity object itself is stored, so the map holds a reference to it; trim compares
        // against this entry with equals.
        dataMap.put("activityInstance", activity);
        return Unit.INSTANCE;
    }

    public static final Data getOnNewIntentStateData(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return DataKt.buildDataMap(dataMap -> fillOnNewIntentStateData(intent, dataMap));
    }

    /**
     * Takes the intent as given and adds no class name or instance. Maps built here therefore
     * carry no activityInstance entry for trim to match.
     */
    private static Unit fillOnNewIntentStateData(Intent intent, Data dataMap) {
        Intrinsics.checkNotNullParameter(dataMap, "$this$buildDataMap");
        Uri uri = intent.getData();
        if (uri != null) {
            dataMap.put("activityIntentUri", uri);
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            dataMap.put("activityIntentExtras", extras);
        }
        return Unit.INSTANCE;
    }
}
