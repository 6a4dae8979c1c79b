/*
 * Maps star ratings 0 to 5 to enum constants and back through a table filled from every constant
 * at class load.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * 0-5 Star based rating scale
 */
public enum STAR_RATING {
    
    ZERO(0), ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);
    
    private int rating;

    private static final Map<Integer, STAR_RATING> lookup = new HashMap<Integer, STAR_RATING>();

    static {
        for(STAR_RATING p : EnumSet.allOf(STAR_RATING.class)) {
            lookup.put(p.getRating(), p);
        }
    }
            
    STAR_RATING(int rating) {
        this.rating = rating;
    }
    
    public int getRating() {
        return rating;
    }
    
    /**
     * get(3) gives THREE; values outside 0 to 5 find no entry and return null.
     */
    public static STAR_RATING get(int value) {
        return lookup.get(value); 
    }
    
}
