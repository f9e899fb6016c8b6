/*
 * Adapts a Kotlin one-argument function into a LiveData observer for EventData values. The
 * callback gets the whole event wrapper rather than its content, and only when the wrapper reports
 * unhandled content.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.helper;

import com.jaldezo.qris.sdk.internal.helpers.EventData;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EventObserver<T> implements Observer<EventData<T>> {
    private final Function1<? super EventData<T>, Unit> onEventUnhandledContent;

    public EventObserver(Function1<? super EventData<T>, Unit> onEventUnhandledContent) {
        Intrinsics.checkNotNullParameter(onEventUnhandledContent, "onEventUnhandledContent");
        this.onEventUnhandledContent = onEventUnhandledContent;
    }

    // Passes the event on only the first time its content is taken.
    @Override
    public void onChanged(EventData<T> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // When this returns false the callback is skipped entirely.
        if (value.getContentIfNotHandled()) {
            onEventUnhandledContent.invoke(value);
        }
    }
}
