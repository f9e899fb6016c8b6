/*
 * Abstract base for in-app widget builders. It holds the WidgetBuilderMeta that subclasses read
 * and leaves view creation to them. Subclasses implement create to turn an InAppWidget into a View
 * for a given orientation and dimension, and can reuse the helper that fills a TextView from a
 * component's content.
 */
package com.moengage.inapp.internal.engine.builder.widgets;

import android.view.View;
import android.widget.TextView;

import com.moengage.core.internal.model.ViewDimension;
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException;
import com.moengage.inapp.internal.exceptions.VideoNotFoundException;
import com.moengage.inapp.internal.model.InAppWidget;
import com.moengage.inapp.internal.model.WidgetBuilderMeta;
import com.moengage.inapp.internal.model.components.InAppComponent;
import com.moengage.inapp.internal.model.enums.Orientation;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseWidget {
    private final WidgetBuilderMeta widgetBuilderMeta;

    public BaseWidget(WidgetBuilderMeta widgetBuilderMeta) {
        Intrinsics.checkNotNullParameter(widgetBuilderMeta, "widgetBuilderMeta");
        this.widgetBuilderMeta = widgetBuilderMeta;
    }

    /**
     * Implementations may throw CouldNotCreateViewException or VideoNotFoundException instead of
     * returning a view.
     */
    public abstract View create(InAppWidget inAppWidget, Orientation orientation, ViewDimension viewDimension) throws CouldNotCreateViewException, VideoNotFoundException;

    public final void setTextContent$inapp_defaultRelease(TextView view, InAppComponent component) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(component, "component");
        view.setText(component.getContent());
        // All-caps is switched off explicitly so the content keeps its own letter case.
        view.setAllCaps(false);
    }

    public final WidgetBuilderMeta getWidgetBuilderMeta$inapp_defaultRelease() {
        return this.widgetBuilderMeta;
    }
}
