/* Stand-in for the host installer library's font-size scaling: sizes scale with the label font. */
package com.mathworks.instutil;

import java.awt.Font;
import javax.swing.UIManager;

public class FontHandlerImpl implements FontHandler {
    private static final int STANDARD_FONT_SIZE = 12;

    public int getSize(int size) {
        Font font = UIManager.getFont("Label.font");
        int fontSize = font == null ? STANDARD_FONT_SIZE : font.getSize();
        return size * Math.max(fontSize, STANDARD_FONT_SIZE) / STANDARD_FONT_SIZE;
    }
}
