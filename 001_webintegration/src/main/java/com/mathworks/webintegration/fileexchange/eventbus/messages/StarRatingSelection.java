/*
 * Event-bus message carrying the selected STAR_RATING value, which is stored unchanged and
 * returned by its getter.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.ui.util.STAR_RATING;

public class StarRatingSelection {
    private STAR_RATING starRating;

    public StarRatingSelection(final STAR_RATING starRating) {
        this.starRating = starRating;
    }

    public STAR_RATING getStarRating() {
        return starRating;
    }
}
