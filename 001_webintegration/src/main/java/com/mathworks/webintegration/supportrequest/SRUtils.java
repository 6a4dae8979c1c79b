/*
 * Gives the support-request UI localized strings, two shared fonts and a button factory; the
 * bundle and the fonts are set up once in the static initializer. The strings come from a
 * LoginResourceBundle that loads two resource files. The default font is the reading font when one
 * exists, or the system UI font, scaled by ResolutionUtils; the title font is a bold copy of it.
 */
package com.mathworks.webintegration.supportrequest;

import com.mathworks.login.LoginResourceBundle;
import com.mathworks.mwswing.FontUtils;
import com.mathworks.mwswing.MJButton;
import com.mathworks.util.ResolutionUtils;

import java.awt.Font;

/**
 * Utilities.
 */
public class SRUtils {

    private static final LoginResourceBundle RES_BUNDLE;
    private static final Font DEFAULT_FONT;
    private static final Font TITLE_FONT;

    static {
        RES_BUNDLE = new LoginResourceBundle();
        RES_BUNDLE.addResource("com.mathworks.webintegration.supportrequest.resources.RES_SupportRequest_notranslation");
        RES_BUNDLE.addResource("com.mathworks.webintegration.supportrequest.resources.RES_SupportRequest");

        // getDefaultReadingFont is called a second time only when the first call returned
        // non-null.
        Font font = (FontUtils.getDefaultReadingFont() != null) ? FontUtils.getDefaultReadingFont()
                : FontUtils.getSystemUIFont();
        // The cast to float is needed: deriveFont(float) sets the point size, while
        // deriveFont(int) would set the style instead.
        DEFAULT_FONT = font.deriveFont((float) ResolutionUtils.scaleSize(font.getSize()));
        // The int argument selects the style overload, so the title font keeps the scaled size and
        // only becomes bold.
        TITLE_FONT = DEFAULT_FONT.deriveFont(Font.BOLD);
    }

    private SRUtils() {
    }

    /**
     * Looks the key up in both loaded resource files through the shared bundle.
     */
    static String getString(final String key) {
        return RES_BUNDLE.getString(key);
    }

    static Font getDefaultFont() {
        return DEFAULT_FONT;
    }

    static Font getTitleFont() {
        return TITLE_FONT;
    }

    /**
     * Get a real button with accessibility.
     */
    static MJButton getButton(final String label, final String name, final String accessibleName, final Font buttonFont) {
        // The label is the visible text, the name is the component name, and the accessible name
        // is what assistive technology reads; the three are set separately and can differ.
        MJButton newButton = new MJButton();
        newButton.setText(label);
        newButton.setName(name);
        newButton.getAccessibleContext().setAccessibleName(accessibleName);
        newButton.setFont(buttonFont);
        return newButton;
    }
}
