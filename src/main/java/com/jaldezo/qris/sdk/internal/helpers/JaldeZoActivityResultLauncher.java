/*
 * Base type for launchers driven by the fragment lifecycle. Subclasses must handle onCreate and
 * onDestroy, while onStart and onStop only null-check unless overridden.
 */
package com.jaldezo.qris.sdk.internal.helpers;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;

public abstract class JaldeZoActivityResultLauncher{
    public abstract void onCreate(@NonNull LifecycleOwner owner);
    public abstract void onDestroy(@NonNull LifecycleOwner owner);
    public void onStart(@NonNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public void onStop(@NonNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }
}
