package com.jaldezo.qris.sdk.internal.shared.usersdk.helper;

import com.jaldezo.qris.sdk.internal.helpers.EventData;

import kotlin.jvm.functions.Function1;

import unnamed.k35;
import unnamed.y07;

/**
 * Observer that hands each event wrapper to the callback at most once, however many times it is
 * delivered.
 */
public final class EventObserver<T> implements y07 {
    private final Function1 onEventUnhandledContent;

    public EventObserver(Function1 onEventUnhandledContent) {
        k35.h(onEventUnhandledContent, "onEventUnhandledContent");
        this.onEventUnhandledContent = onEventUnhandledContent;
    }

    @Override
    public void onChanged(Object o) {
        // The cast throws ClassCastException if anything other than an EventData arrives.
        onChanged((EventData) o);
    }

    // Passes the event on only the first time its content is taken.
    public void onChanged(EventData<? extends T> value) {
        k35.h(value, "value");
        // Taking the content marks the event handled, so a second delivery of the same event is
        // dropped here.
        if (value.getContentIfNotHandled() != null) {
            // The callback gets the wrapper, not the taken content.
            onEventUnhandledContent.invoke(value);
        }
    }
}
