/*
 * Shared colors and two integer settings for the file exchange UI, kept as constants in an
 * interface. Classes can use them through the interface name or by implementing it. The groups
 * cover star ratings, metrics, the login screen, general content, paging, the search results
 * table, downloads, details, simple buttons and menus. FXIMToolBarButton uses
 * DOWNLOAD_BUTTON_BORDER_COLOR as the pen color for its hover outline.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import java.awt.Color;

public interface UIConstants {

    /**
     * Reuses AWT's predefined blue instance rather than creating a new Color.
     */
    public static final Color BUTTON_MOUSE_OVER_COLOR = Color.BLUE;

    /**
     * Each Color here is built from red, green and blue components in the range 0–255.
     */
    public static final Color STAR_COLOR_YELLOW = new Color(255, 215, 0);
    public static final Color STAR_COLOR_RED = new Color(255, 69, 0);
    public static final Color STAR_COLOR_ORANGE = new Color(217, 150, 21);

    public static final Color METRICS_GREY_COLOR = new Color(220, 223, 228);
    public static final Color METRICS_GREEN_COLOR = new Color(0, 176, 0);

    public static final Color LOGIN_BORDER_COLOR = new Color(211, 211, 210);
    public static final Color LOGIN_BACKGROUND_START_COLOR = new Color(255, 255, 255);
    public static final Color LOGIN_BACKGROUND_END_COLOR = new Color(234, 234, 234);
    public static final Color LOGIN_HEADER_BACKGROUND_START_COLOR = new Color(105, 130, 192);
    public static final Color LOGIN_HEADER_BACKGROUND_END_COLOR = new Color(76, 100, 162);
    public static final Color LOGIN_SCREEN_TITLE_COLOR = new Color(50, 70, 120);
    public static final Color LOGIN_BENEFITS_HEADER_COLOR = new Color(213, 112, 0);

    public static final Color CONTENT_COLOR = new Color(51, 51, 51);
    /**
     * Has the same components as Color.RED, so equals() with it is true, but it is a separate
     * instance, so == is false.
     */
    public static final Color RED_ALERT_COLOR = new Color(255, 0, 0);
    public static final Color TAG_CLOUD_FONT_COLOR = new Color(74, 104, 181);

    public static final Color PAGE_UNSELECTED_BORDER_COLOR = new Color(190, 190, 193);
    public static final Color PAGE_SELECTED_BORDER_COLOR = new Color(183, 216, 238);
    public static final Color PAGE_SELECTED_COLOR = new Color(210, 234, 246);

    public static final Color SEARCH_RESULTS_TABLE_BACKGROUND_COLOR = new Color(246, 246, 246);
    public static final Color SEARCH_RESULTS_TABLE_HEADER_SELECTED_COLOR = new Color(127, 157, 185);
    public static final Color SEARCH_RESULTS_TABLE_HEADER_NOT_SELECTED_COLOR = new Color(214, 216, 215);

    /**
     * Drawn as the one-pixel outline around FXIMToolBarButton while the pointer hovers over it.
     */
    public static final Color DOWNLOAD_BUTTON_BORDER_COLOR = new Color(112, 112, 112);
    public static final Color IMAGE_BORDER_COLOR = new Color(204, 204, 204);
    public static final Color DOWNLOAD_ITEM_COLOR = new Color(221, 221, 221);

    public static final Color DETAIL_BACKGROUND_COLOR = new Color(238, 238, 238);

    public static final Color SIMPLE_BUTTON_HOVER_COLOR_START = new Color(234, 238, 250);
    public static final Color SIMPLE_BUTTON_HOVER_COLOR_END = new Color(217, 219, 232);
    public static final Color MENU_BORDER_COLOR = new Color(33, 33, 33);

    public static final int SEARCH_RESULT_TABLE_ROW_HEIGHT = 60;
    public static final int INITIAL_SCROLLBAR_VALUE=0;
}
