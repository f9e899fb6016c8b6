/*
 * Factory for the fragment-scoped launcher delegate, written as a Kotlin extension on Fragment so
 * it can back a delegated property.
 */
package com.jaldezo.qris.sdk.internal.helpers;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultLauncherKt {
    public static final <T extends JaldeZoActivityResultLauncher> ActivityResultLauncherDelegate<T> activityResultLauncher(Fragment $this$activityResultLauncher, Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter($this$activityResultLauncher, "<this>");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // Each call makes a new delegate, which registers its own lifecycle observer on the
        // fragment.
        return new ActivityResultLauncherDelegate<>($this$activityResultLauncher, initializer);
    }
}
