/*
 * Stand-in for the host's font helper: the reading font is the look and feel's label font.
 */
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
}
