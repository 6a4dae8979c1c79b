/*
 * Derives a fixed set of shared fonts from the platform's default reading font at 11, 12, 15, 16
 * and 23 points, some of them bold, and exposes them as named constants. FXIMToolBarButton falls
 * back to TITLE when it is given no font.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import com.mathworks.mwswing.FontUtils;

import java.awt.Font;

public final class FontUtil {

    private FontUtil() {
    }

    private static final Font df = FontUtils.getDefaultReadingFont();

    private static final Font df11 = df.deriveFont(11f);
    private static final Font df12 = df.deriveFont(12f);
    private static final Font df11b = df11.deriveFont(Font.BOLD);
    private static final Font df12b = df12.deriveFont(Font.BOLD);

    public static final Font TITLE = df11;
    public static final Font TITLE_BOLD = df11b;
    public static final Font MENU = df12;
    public static final Font TITLE_LARGE_BOLD = df12b;
    /**
     * Derived from the bold 12-point font, so it stays bold and only the size changes, to 15.
     */
    public static final Font DETAIL_HEADER = TITLE_LARGE_BOLD.deriveFont(15f);
    public static final Font LOGIN_SCREEN_TITLE = df11.deriveFont(23f);
    /**
     * Sets bold style and 16-point size in one call on the plain 11-point font.
     */
    public static final Font HELP_FEATURE_TITLE = df11.deriveFont(Font.BOLD, 16f);
    public static final Font STAR_DECORATOR = df12;
}
