/*
 * Lazily builds a launcher object tied to a fragment's own lifecycle and exposes it as a read-only
 * property. The constructor registers an observer that, at onCreate, builds the launcher through
 * the initializer and starts it. The observer forwards onStart and onStop to the launcher, and at
 * onDestroy it tears the launcher down, drops it and unregisters itself. getValue hands out
 * whichever launcher is held at that moment.
 */
package com.jaldezo.qris.sdk.internal.helpers;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.DefaultLifecycleObserver;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import androidx.lifecycle.LifecycleOwner;
import kotlin.properties.ReadOnlyProperty;

public final class ActivityResultLauncherDelegate<T extends JaldeZoActivityResultLauncher> implements ReadOnlyProperty<Fragment, T> {

    private final Function0<? extends T> initializer;
    private T value;
    private final DefaultLifecycleObserver observer;

    public ActivityResultLauncherDelegate(final Fragment fragment, Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.observer = new DefaultLifecycleObserver() {
            public void onCreate(@NonNull LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                // The null check keeps a repeated onCreate from replacing a live launcher.
                if (ActivityResultLauncherDelegate.this.value == null) {
                    ActivityResultLauncherDelegate<T> delegate = ActivityResultLauncherDelegate.this;
                    T newLauncher = delegate.getInitializer().invoke();
                    // The launcher's own onCreate runs before it is stored, so if that call
                    // throws, value stays null.
                    newLauncher.onCreate(owner);
                    delegate.value = newLauncher;
                }
            }

            public void onDestroy(@NonNull LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                T launcher = ActivityResultLauncherDelegate.this.value;
                if (launcher != null) {
                    launcher.onDestroy(owner);
                }

                // Clearing the launcher and removing the observer means this delegate never builds
                // another launcher, and getValue fails from here on.
                ActivityResultLauncherDelegate.this.value = null;
                fragment.getLifecycle().removeObserver(this);
            }

            public void onStart(@NonNull LifecycleOwner owner){
                Intrinsics.checkNotNullParameter(owner, "owner");
                DefaultLifecycleObserver.super.onStart(owner);
                T launcherStart = ActivityResultLauncherDelegate.this.value;
                // Throws NullPointerException if no launcher is held when the start event arrives.
                Intrinsics.checkNotNull(launcherStart);
                ((JaldeZoActivityResultLauncher)launcherStart).onStart(owner);
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                DefaultLifecycleObserver.super.onStop(owner);
                T launcherStop = ActivityResultLauncherDelegate.this.value;
                Intrinsics.checkNotNull(launcherStop);
                ((JaldeZoActivityResultLauncher)launcherStop).onStop(owner);
            }
        };
        // If the fragment is already created or started, the lifecycle registry replays the missed
        // events to this observer right away.
        fragment.getLifecycle().addObserver(this.observer);
    }

    public final Function0<? extends T> getInitializer() {
        return this.initializer;
    }

    @Override
    public T getValue(Fragment thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        T value = this.value;
        // Reading before onCreate or after onDestroy fails here with NullPointerException rather
        // than returning null.
        Intrinsics.checkNotNull(value);
        return (T)value;
    }
}
