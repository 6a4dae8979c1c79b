/* Stand-in for the host's font helpers: the look and feel's fonts. Only the members this project calls. */
package com.mathworks.mwswing;

import java.awt.Font;
import javax.swing.UIManager;

public final class FontUtils {
    private FontUtils() {
    }

    public static Font getDefaultReadingFont() {
        Font f = UIManager.getFont("Label.font");
        return f != null ? f : new Font(Font.DIALOG, Font.PLAIN, 12);
    }

    public static Font getSystemUIFont() {
        return UIManager.getFont("Label.font");
    }
}
