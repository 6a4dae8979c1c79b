/* Stand-in for the host's font helpers: the look and feel's fonts. Only the members this project calls. */
package com.mathworks.mwswing;

import java.awt.Font;
import javax.swing.UIManager;

public final class FontUtils {
    private FontUtils() {
    }

    public static Font getDefaultReadingFont() {
        return UIManager.getFont("TextField.font");
    }

    public static Font getSystemUIFont() {
        return UIManager.getFont("Label.font");
    }
}
