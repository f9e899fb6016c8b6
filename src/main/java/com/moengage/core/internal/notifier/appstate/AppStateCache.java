/*
 * Keeps an ordered queue of recorded app states shared across threads. Producers append with add
 * or replace everything with reset, and trim drops one activity's entries. flush replays a
 * snapshot to a callback. Every access to the deque holds the one private lock, and readers work
 * on a copy, so callbacks never run under the lock.
 */
package com.moengage.core.internal.notifier.appstate;

import android.app.Activity;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppStateCache {
    private final ArrayDeque<AppStateData> cache = new ArrayDeque<>();
    private final Object lock = new Object();

    public final void add(AppStateData appStateData) {
        Intrinsics.checkNotNullParameter(appStateData, "data");
        synchronized (this.lock) {
            this.cache.addLast(appStateData);
        }
    }

    public final void clear() {
        synchronized (this.lock) {
            this.cache.clear();
        }
    }

    /**
     * Walks a snapshot from get, so onEach may call add, reset or trim without a
     * concurrent-modification error or a deadlock. A throw from one entry goes to onError and the
     * loop moves on. Entries are not removed by flushing.
     */
    public final void flush(Function1<? super AppStateData, Unit> onEach, Function1<? super Throwable, Unit> onError) {
        Intrinsics.checkNotNullParameter(onEach, "onEach");
        Intrinsics.checkNotNullParameter(onError, "onError");
        for (AppStateData data : get()) {
            try {
                onEach.invoke(data);
            } catch (Throwable throwable) {
                onError.invoke(throwable);
            }
        }
    }

    public final List<AppStateData> get() {
        List<AppStateData> list;
        synchronized (this.lock) {
            list = CollectionsKt.toList(this.cache);
        }
        return list;
    }

    /**
     * Clears and appends under a single lock hold, so no reader ever sees the deque empty in
     * between.
     */
    public final void reset(AppStateData appStateData) {
        Intrinsics.checkNotNullParameter(appStateData, "data");
        synchronized (this.lock) {
            this.cache.clear();
            this.cache.addLast(appStateData);
        }
    }

    // Removes the cached states recorded for the given activity instance.
    public final void trim(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        synchronized (this.lock) {
            CollectionsKt.removeAll(this.cache, (AppStateData cached) -> {
                Intrinsics.checkNotNullParameter(cached, "cached");
                return Intrinsics.areEqual(cached.getData().getObject("activityInstance"), activity);
            });
        }
    }
}
