/*
 * In-app component that carries a style and a map from integer keys to rating icons; its toString
 * nests the parent's text under style.
 */
package com.moengage.inapp.internal.model.components;

import com.moengage.inapp.internal.model.customrating.RatingIcon;
import com.moengage.inapp.internal.model.style.InAppStyle;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CustomRatingComponent extends InAppComponent {
    private final Map<Integer, RatingIcon> ratingIcons;

    public CustomRatingComponent(InAppStyle style, Map<Integer, RatingIcon> ratingIcons) {
        // The parent receives only the style; its first and third arguments are null.
        super(null, style, null, 4, null);
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(ratingIcons, "ratingIcons");
        this.ratingIcons = ratingIcons;
    }

    public final Map<Integer, RatingIcon> getRatingIcons() {
        return this.ratingIcons;
    }

    @Override
    public String toString() {
        String superString = super.toString();
        return "CustomRatingComponent{style=" + superString + ",ratingIcons=" + this.ratingIcons + "}";
    }
}
