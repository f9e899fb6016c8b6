/*
 * Holds the style of a rating widget. The shared InAppStyle values go to the superclass, and this
 * class adds a border, a real height and a star count. All of them are set once in the constructor
 * and exposed through final getters, so an instance never changes after it is built.
 */
package com.moengage.inapp.internal.model.style;

import com.moengage.inapp.internal.model.Border;

import unnamed.k35;

public class BaseRatingStyle extends InAppStyle {
    /**
     * @param border         Border Style
     * @param numberOfRatings Number of stars to be displayed.
     */
    public BaseRatingStyle(InAppStyle inAppStyle, Border border, double realHeight, int numberOfRatings) {
        super(inAppStyle);
        k35.h(inAppStyle, "inAppStyle");
        this.border = border;
        this.realHeight = realHeight;
        this.numberOfRatings = numberOfRatings;

    }

    public final Border getBorder() {
        return border;
    }

    public final int getNumberOfRatings() {
        return numberOfRatings;
    }

    private final Border border;

    private final int numberOfRatings;

    public final double getRealHeight() {
        return realHeight;
    }

    private final double realHeight;
}
