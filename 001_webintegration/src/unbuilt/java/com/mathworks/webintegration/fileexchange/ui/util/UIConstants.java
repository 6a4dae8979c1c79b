package com.mathworks.webintegration.fileexchange.ui.util;

import java.awt.Color;

/**
 * Shared colors; any class that implements this interface reads them without qualification.
 */
public interface UIConstants {
    
    /**
     * Default button mouse over color
     */
    public final static Color BUTTON_MOUSE_OVER_COLOR = Color.BLUE;
    
    /**
     * Consistent star coloring for filled stars for rating scale
     */
    public final static Color STAR_COLOR_YELLOW = new Color(255, 215, 0);
    
    /**
     * Consistent star coloring for cresting stars for rating scale
     */
    public final static Color STAR_COLOR_RED = new Color(255, 69, 0);
    
    /**
     * Grey color used by file metrics
     */
    public final static Color METRICS_GREY_COLOR = new Color(220, 223, 228);
    
    /**
     * Green color used by file metrics
     */
    public final static Color METRICS_GREEN_COLOR = new Color(0, 176, 0);
    
    /**
     * Title color for the login panel
     */
    public final static Color LOGIN_TITLE_COLOR = new Color(70, 130, 180);
    
    /**
     * Background color for the login panel
     */
    public final static Color LOGIN_BACKGROUND_COLOR = new Color(255, 160, 122);
    
    
}
